#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs, makes R and target/resources.ap_ with Debian's aapt,
# writes Robolectric's test_config.properties and builds the JNI stand-in stubs/native/dfhtprocess.c.
set -e
T=target
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools $T/classes $T/native
for a in $T/aar/*.aar; do d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d; [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes; for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done; done
for a in $T/test-aar/*.aar; do unzip -p $a classes.jar > $T/t.jar; unzip -qo $T/t.jar -d $T/test-classes; done
rm -f $T/t.jar
RES="-S src/main/res"
for d in $T/aar/*/res; do [ -d $d ] && RES="$RES -S $d"; done
PKGS=$(for m in $T/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $m; done | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=me.dorbevo.talk.android.phone
android_assets_directory=$PWD/src/main/assets
P
J=${JAVA_HOME:-$(dirname $(dirname $(readlink -f $(which javac))))}
gcc -shared -fPIC -O2 -I$J/include -I$J/include/linux stubs/native/dfhtprocess.c -o $T/native/libdfhtprocess.so
