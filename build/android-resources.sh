#!/usr/bin/env bash
# Run by Maven in target/: unpacks the support AARs' classes onto the class paths, makes R with
# aapt, and writes the properties through which Robolectric finds the manifest and resources.
set -e
base=$1
rm -rf aar r
mkdir -p aar r classes test-classes/com/android/tools
res=()
pkgs=()
for f in aars/*.aar test-aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    case $f in aars/*) out=classes ;; *) out=test-classes ;; esac
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
    if [ $out = classes ] && [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id -J r \
    -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.lorvatro.verifiedsdk
PROPS
