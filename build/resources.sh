#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (and target/test-aars) onto the class paths, then runs
# Debian's aapt once to make R for the app and every library, and the resource package that Robolectric loads.
set -euo pipefail
target=$1; base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes; test_classes=$target/test-classes; res_dirs=(); packages=()
mkdir -p "$classes" "$test_classes" "$target/aar-res" "$target/generated-sources/r"
unpack() { # aar dir, class output
  local aar; aar=$(ls "$1"/*.aar); local out=$1/x
  rm -rf "$out"; mkdir -p "$out"; unzip -qo "$aar" -d "$out"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
  done
}
for dir in "$target"/test-aars/*/; do # test AARs that the app itself does not use
  if [ -d "$dir" ] && [ ! -d "$target/aars/$(basename "$dir")" ]; then unpack "$dir" "$test_classes"; fi
done
for dir in "$target"/aars/*/; do
  unpack "$dir" "$classes"
  name=$(basename "$dir"); out=$dir/x
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$out/res" ] || continue
  res=$target/aar-res/$name; rm -rf "$res"; mkdir -p "$res"
  for sub in "$out"/res/*/; do
    s=$(basename "$sub")
    [[ $s =~ -v3[0-9] ]] && continue
    cp -r "$sub" "$res/$s"
  done
  # aapt 1 reads no aapt 2 syntax: rewrite what these libraries use.
  find "$res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
  find "$res" -name '*.xml' -not -path '*values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res_dirs+=(-S "$res")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_dirs[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
