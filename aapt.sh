#!/usr/bin/env bash
# Run by Maven: unpacks the AARs in target/aar, their classes into target/classes, and makes R and
# target/res.apk with Debian's aapt.
set -e
cd target
mkdir -p r aar-res
for a in aar/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" -d "aar-res/$n"
  [ -f "aar-res/$n/classes.jar" ] && unzip -qo "aar-res/$n/classes.jar" -d classes
done
# This aapt rejects <id name=".."/>.
sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' aar-res/*/res/values/values.xml
libs=()
for d in aar-res/*/res; do libs+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -J r -F res.apk -S ../src/main/res "${libs[@]}" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.swiperefreshlayout:com.bumptech.glide:com.gun0912.tedpermission
