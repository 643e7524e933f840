#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, resources for aapt), links the app's
# resources with Debian's aapt against API 29 and writes Robolectric's test_config.properties.
set -euo pipefail
target="$1"; base="$2"
aars="$target/aars"; work="$target/aar-x"; gen="$target/generated-sources/r"
rm -rf "$work" "$gen"; mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$work/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read some of what the libraries' aapt2 resources hold: rewrite the copies.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e '
      s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
      s/<id name=("[^"]*")\s*>\s*<\/id>/<item type="id" name=$1\/>/g;
      s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;
      s/<dimen name=("[^"]*")>(-?[0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name=$1>$2<\/item>/g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec perl -0777 -pi -e '
      %seen = (); s/"\@\+?id\/(\w+)"/$seen{$1}++ ? "\"\@id\/$1\"" : "\"\@+id\/$1\""/ge' {} +
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --max-res-version 29 \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.rallevik.acremotecontrol.ac.universal.remote
PROPS
