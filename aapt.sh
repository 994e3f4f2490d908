#!/bin/sh
# Unpacks the AAR dependencies that Maven copied to target/aar, puts their classes beside ours,
# and links our resources, the stand-ins' resources and the AARs' into R classes for every package
# and the resource APK that Robolectric loads (named in com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")"
t=target
res="" pkgs=""
for a in $t/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ]; then
    # aapt 1 knows <item type="id"/> but not the newer <id/> tag
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
mkdir -p $t/generated-sources/r $t/classes/com/android/tools
aapt package -f --auto-add-overlay -m -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.prinerex.tiantianshuiyin
P
