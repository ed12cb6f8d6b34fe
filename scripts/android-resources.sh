#!/usr/bin/env bash
# Builds the Android side of the Maven build with Debian's aapt2: unpacks every AAR, compiles
# the libraries' and the app's resources, links them against the framework into
# target/android/resources.ap_ (read by Robolectric) and writes R.java for the app and for each
# library package but androidx.cardview, whose R is committed. The AARs' classes go into
# target/classes (test-only AARs into target/test-classes), which puts them on the class paths.
set -euo pipefail
out=target/android
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/flat" target/generated-sources/r
mkdir -p "$out/aar" "$out/flat" target/generated-sources/r target/classes target/test-classes

unpack() { # unpack <list file> <classes dir>: prints the unpacked folders
  local n=0 aar dir jar
  IFS=: read -ra aars < "$1" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1)); dir="$out/aar/$(basename "$2")-$n"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    echo "$dir"
  done
}

mapfile -t libs < <(unpack "$out/main-aars.txt" target/classes)
unpack "$out/test-aars.txt" target/test-classes > /dev/null

overlays=() packages=()
for ((i = ${#libs[@]} - 1; i >= 0; i--)); do  # the first declared library wins a clash
  dir=${libs[$i]}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/flat/lib-$i.zip"
    overlays+=(-R "$out/flat/lib-$i.zip")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done
aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link --auto-add-overlay -I "$framework" --manifest src/main/AndroidManifest.xml \
  "${overlays[@]}" -R "$out/flat/app.zip" --java target/generated-sources/r \
  --extra-packages "$extra" -o "$out/resources.ap_"
