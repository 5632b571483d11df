#!/bin/sh
# Puts the classes of the AARs that Maven copied to target/aar into target/classes, then links the
# app's and the AARs' resources with aapt into target/resources.ap_ and R classes in target/r.
set -e
cd target
rm -rf aar-x r && mkdir -p aar-x r classes
res="" pkgs=""
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes; done
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  [ ! -f "$d/R.txt" ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages "${pkgs#:}" \
  -F resources.ap_
