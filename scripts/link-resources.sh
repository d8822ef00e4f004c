#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copied the AARs to target/aar: puts each AAR's classes on
# the class path (target/classes, or target/test-classes for test-only ones), then links the app's
# resources with the AARs' res/ through Debian's aapt: R.java for the app and for every AAR package
# that has resources, and target/resources.ap_, the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/unpacked $t/generated-sources/r
mkdir -p $t/aar/unpacked $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for a in $t/aar/all/*.aar; do
    n=$(basename "$a" .aar)
    d=$t/aar/unpacked/$n
    unzip -qo "$a" -d "$d"
    dest=$t/test-classes
    [ -e "$t/aar/main/$n.aar" ] && dest=$t/classes
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
    [ -e "$t/aar/main/$n.aar" ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
