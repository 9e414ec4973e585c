/*
 * Binds each LogData to a row inflated from item_log that shows its date and status, and makes the
 * row open FotoTPSActivity for that TPS and date. The rows come from the list handed to the
 * constructor, which is read in place at each bind and each size query.
 */
package com.example.trackingkubu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of the photo log. Tapping a row opens FotoTPSActivity with the photos of that date.
 */
public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {

    private final Context mContext;
    private final List<LogData> listData;

    public LogAdapter(Context mContext, List<LogData> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_log, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LogData data = listData.get(position);
        holder.tvTanggal.setText(data.getTanggal());
        holder.tvStatus.setText(data.getStatus());
        // The listener is set again on every bind, so a recycled row opens the entry it now shows,
        // not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, FotoTPSActivity.class);
                // These extra keys must match the ones FotoTPSActivity reads in onCreate.
                i.putExtra("idTPS", data.getIdTPS());
                i.putExtra("namaTPS", data.getNamaTPS());
                i.putExtra("tanggal", data.getTanggal());
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTanggal, tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvTanggal = itemView.findViewById(R.id.tvTanggal);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
