#!/usr/bin/env bash
# Takes in the AARs that maven-dependency-plugin copied to target/aars: their classes go into
# target/classes, their resources join the app's in one aapt call that writes every R class the
# code imports and target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
# R packages the code imports besides the manifest's own
OWN="com.syvetor.drama:com.syvetor.basis:com.syvetor.syhsdk:com.telmeno.core:com.telmeno.core.contentsdk:com.telmeno.core.contentsdk.base:com.telmeno.core.contentsdk.baidu:com.telmeno.core.baiducore:com.telmeno.core.bingomobicore:com.telmeno.core.csjcore:com.telmeno.core.kuaishoucore:com.telmeno.core.sigmobcore"
res_args=()
pkgs="$OWN"
stamp="$T/aar/.done"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && unzip -qo "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$T/classes" && jar xf "../aar/$name/classes.jar"); fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "../aar/$name/libs/$(basename "$j")"); done
    rm -rf "$T/classes/META-INF"
  fi
  case "$name" in support-compat-*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$pkgs" -F "$T/resources.ap_"
# The bidding clients' protobuf messages (src/main/proto), compiled by the served protoc.
if ls src/main/proto/*.proto >/dev/null 2>&1; then
  chmod 755 "$T/protoc/protoc"
  mkdir -p "$T/generated-sources/protobuf"
  "$T/protoc/protoc" -Isrc/main/proto --java_out="$T/generated-sources/protobuf" src/main/proto/*.proto
fi
