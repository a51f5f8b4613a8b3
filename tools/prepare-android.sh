#!/usr/bin/env bash
# Android steps of the Maven build (run by exec-maven-plugin in generate-sources):
# 1. unpacks the classes of the AARs that maven-dependency-plugin copied (main AARs into
#    target/classes, test-only AARs into target/test-classes);
# 2. packs src/main/res, the AARs' res and src/main/assets with Debian's aapt into target/app.ap_
#    and writes the app's R.java;
# 3. writes each library package's R class from its AAR's R.txt, with the app's final ids.
set -euo pipefail
base=$1
target=$base/target
work=$target/aar
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"

unpack_classes() { # aar dir, destination
  unzip -qo "$1/classes.jar" -d "$2"
  for jar in "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  unzip -qo "$aar" -d "$dir"
  unpack_classes "$dir" "$target/classes"
  # The old support library's resources are left out: only its classes are compiled against.
  if [ -d "$dir/res" ] && [[ $name != support-* ]]; then
    # aapt v1 reads neither the aapt2-only <id name=".."/> form nor android:lStar (API 31).
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e 's#[[:space:]]*android:lStar="[^"]*"##g' -e 's#<attr name="android:lStar"[^>]*/>##g' {} +
    res_args+=(-S "$dir/res")
  fi
done

for aar in "$target"/aars-all/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$target/aars/$name.aar" ] && continue
  unzip -qo "$aar" -d "$work/$name"
  unpack_classes "$work/$name" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -F "$target/app.ap_" -J "$gen" --output-text-symbols "$target"

# One R class per library package, holding the entries of its R.txt with the app's values.
for dir in "$work"/*/; do
  [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != org.rennobex.renunganpsm ] || continue
  [ -f "$gen/${pkg//.//}/R.java" ] && continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { wanted[$2 " " $3] = 1; next }
    ($2 " " $3) in wanted {
      value = $4; for (i = 5; i <= NF; i++) value = value " " $i
      type = ($1 == "int[]") ? "int[]" : "int"
      lines[$2] = lines[$2] "    public static final " type " " $3 " = " value ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in lines) print "  public static final class " t " {\n" lines[t] "  }"
      print "}"
    }' "$dir/R.txt" "$target/R.txt" > "$gen/${pkg//.//}/R.java"
done
