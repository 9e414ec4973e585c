/*
 * Shows one photo full screen from the "urlFoto" and "keterangan" intent extras, which FotoAdapter
 * supplies. The activity sets up a toolbar with an Up button and shows the caption in the sender
 * text view while clearing the title and timestamp. It loads the image with Glide into a
 * TouchImageView, with a white spinner as the placeholder. Pressing Up behaves like Back.
 */
package com.example.trackingkubu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;

public class FullScreenImage extends AppCompatActivity {

    ImageView btnClose;
    TextView tv1, tv2, tv3;
    String keterangan, urlFoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        // actionBar comes from the toolbar set just above, so it is non-null here; the title is
        // hidden and only the Up arrow is shown.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // Either extra can be null if the activity is started without it; Glide then has no URL to
        // load.
        keterangan = getIntent().getStringExtra("keterangan");
        urlFoto = getIntent().getStringExtra("urlFoto");

        ((TextView) findViewById(R.id.image_title)).setText("");
        ((TextView) findViewById(R.id.sender)).setText(keterangan);
        ((TextView) findViewById(R.id.timestamp)).setText("");
        // The image is loaded into a TouchImageView.
        TouchImageView image = findViewById(R.id.image);

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(FullScreenImage.this);
        // Both the colour scheme and a MULTIPLY filter are set to white, so the spinner is drawn
        // in white.
        circularProgressDrawable.setColorSchemeColors(Color.WHITE);
        circularProgressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        Glide.with(this).load(urlFoto)
                .placeholder(circularProgressDrawable)
                .into(image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up is handled as Back and the event is consumed by returning true; other items fall
        // through to the default handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
