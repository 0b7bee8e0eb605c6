#!/usr/bin/env bash
# The start: runs the app in its host, Robolectric, from the launcher, and prints what shows (target/start/).
#   bash scripts/start.sh [TAP ...]    taps in order, printing the screen after each: an id name, NAME@N (the N-th shown
#   view of that id), text:Words (a shown text; commas not allowed), swipe:NAME (scrolls that view on), press:NAME (a
#   finger down and up on it), link:Words (the link <a href="...">Words</a> of the shown web page), push:Words (a tapped
#   push whose link is the app's scheme followed by Words), or back; a tapped
#   view lying under another that takes touches there is named
set -euo pipefail
cd "$(dirname "$0")/.."
taps=$(IFS=,; echo "$*")
rm -rf target/start
mvn -B -q test -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="$taps" || true
cat target/start/screens.txt 2>/dev/null || echo "the start did not run: see target/surefire-reports/host.StartHost-output.txt"
