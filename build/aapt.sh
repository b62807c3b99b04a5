#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars onto the class path
# (target/classes), mends the library resource forms that Debian's aapt 1 rejects, and links
# src/main/res with them: R classes into target/generated-sources/r, resources into target/steel.ap_,
# and Robolectric's test_config.properties pointing at both.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

packages="com.melbeza.steel.libutils:com.melbeza.steel.libview:com.melbeza.steel.photoalbum"
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[1-6]
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g' \
        -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done

link() { # $1: folder for R, $2...: more aapt options
  local r=$1; shift
  rm -rf "$r"; mkdir -p "$r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -J "$r" -M src/main/AndroidManifest.xml \
    -I $FRAMEWORK -S src/main/res "${resdirs[@]}" --extra-packages "$packages" "$@"
}
# R only, elsewhere (build/whole.sh)
if [ -n "${R_ONLY:-}" ]; then link "$R_ONLY"; exit; fi

stamp=$T/steel.ap_
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets -newer $stamp 2>/dev/null | head -1)" ]; then
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  link $T/generated-sources/r "${assets[@]}" -F $stamp
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$stamp
android_custom_package=com.melbeza.steel
EOF
