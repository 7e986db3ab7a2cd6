#!/usr/bin/env bash
# Unzips the AARs that Maven resolved (it puts none on a class path) and makes R with aapt.
# $1 = target folder, $2 = local Maven repository. Lists come from maven-dependency-plugin:build-classpath.
set -euo pipefail
target=$1 repo=${2%/}
base=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=() packages=()
unpack() { # list file, classes folder
  local aar rel dir
  while IFS= read -r aar; do
    [[ -n "$aar" ]] || continue
    rel=${aar#"$repo"/}; dir="$target/aar/$(dirname "$rel")"
    if [[ ! -d "$dir/x" ]]; then
      mkdir -p "$dir/x" && unzip -qo "$aar" -d "$dir/x"
      for jar in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do # exit 11: nothing but META-INF
        [[ -f "$jar" ]] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [[ $? == 11 ]]; }
      done
    fi
    [[ -d "$dir/x/res" ]] && res_args+=(-S "$dir/x/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -n 1)")
  done < <({ tr ':' '\n' < "$1"; echo; })
}
unpack "$target/aars-main.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes"
extra=$(printf '%s\n' "${packages[@]}" | grep -vxE 'com\.tortetia\.zhijia|com\.clj\.fastble|' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/app.ap_"
