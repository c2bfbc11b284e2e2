#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1: their classes go to $1/classes, and Debian's aapt
# makes R (app and library packages) in $1/r and the resource APK $1/resources.ap_ that
# Robolectric loads.
set -euo pipefail
aars=$1
cd "$(dirname "$0")"
rm -rf "$aars/classes" "$aars/x" "$aars/r"
mkdir -p "$aars/classes" "$aars/r" "$aars/x"
res=(-S src/main/res)
packages=()
for aar in "$aars"/*.aar; do
    dir=$aars/x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$aars/classes"; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.brabebex.callreject \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$aars/r" -F "$aars/resources.ap_"
