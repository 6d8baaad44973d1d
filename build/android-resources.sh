#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes) and links the app's and the libraries' resources with aapt into
# target/generated-sources/r (R.java) and target/resources.ap_ (what Robolectric loads).
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    mkdir -p $T/aar/$n
    unzip -qo "$a" -d $T/aar/$n
    if [ -f $T/aar/$n/classes.jar ]; then
        (cd $T/classes && unzip -qo ../aar/$n/classes.jar)
    fi
    if [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ]; then
        RES="$RES -S $T/aar/$n/res"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)
        PKGS="$PKGS:$p"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "${PKGS#:}"
