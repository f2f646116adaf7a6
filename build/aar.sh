#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar: its classes go to target/classes (so they are on
# the compile and test class path), its res folder joins aapt's, and its package gets an R of its own.
# Then aapt makes R for the app and the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aars" "$t/aar-classes" "$t/generated-sources/r"
res=() pkgs=()
for aar in $(find "$t/aar" -name '*.aar' | sort); do
    dir="$t/aars/$(echo "${aar#$t/aar/}" | tr '/' '_')"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/aar-classes" -x 'META-INF/*'
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && pkgs+=("$pkg")
done
mkdir -p "$t/classes" && cp -rn "$t/aar-classes/." "$t/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} -F "$t/resources.ap_"
