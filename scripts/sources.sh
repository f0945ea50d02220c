#!/usr/bin/env bash
# Copies src/main/java, less the files named in left-out.txt (one path a line, '#' comments),
# to target/src-main, which the build compiles (Kotlin and Java side by side).
set -euo pipefail
BASE=$(cd "${1:?module dir}" && pwd)
OUT=$BASE/target/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort >"$BASE/target/all-sources.txt"
if [ -f left-out.txt ]; then
  { grep -v '^\s*\(#\|$\)' left-out.txt || true; } | sort -u | comm -23 "$BASE/target/all-sources.txt" - >"$BASE/target/built-sources.txt"
else
  cp "$BASE/target/all-sources.txt" "$BASE/target/built-sources.txt"
fi
while read -r f; do
  d=$OUT/${f#src/main/java/}; mkdir -p "$(dirname "$d")"; cp "$f" "$d"
done <"$BASE/target/built-sources.txt"
echo "sources: $(wc -l <"$BASE/target/built-sources.txt") of $(wc -l <"$BASE/target/all-sources.txt") files built"
