#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class folders, res for aapt), makes R and the
# resources apk with Debian's aapt, and writes the test config through which Robolectric finds them.
set -euo pipefail
base=$1 aars=$2 rdir=$3 apk=$4 framework=$5 classes=$6 testclasses=$7
mkdir -p "$classes" "$testclasses/com/android/tools" "$rdir"
res_args=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  out="$aars/unpacked/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && unzip -qo "$aar" -d "$out"
  fi
  target="$classes"
  case "$name" in androidx.test.*) target="$testclasses" ;; esac
  if [ -f "$out/classes.jar" ]; then unzip -qo "$out/classes.jar" -d "$target" -x "META-INF/*" || [ $? -eq 11 ]; fi
  case "$name" in
    com.android.support.recyclerview-v7|com.android.support.support-compat|com.android.support.coordinatorlayout|com.soundcloud.android.android-crop)
      res_args+=(-S "$out/res") ;;
  esac
done
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.recyclerview:android.support.compat:com.soundcloud.android.crop \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$rdir" -F "$apk"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dornetec.android.chs
PROPS
