#!/usr/bin/env bash
# Starts the shop screen as a user does: the API replacement in stubs/, then MainActivity under
# Robolectric (ShopLauncher). Arguments: an optional selected_item, then actions in order: product,
# features, comments, home, search, previous, next, play, back, or wait N (seconds).
set -e
cd "$(dirname "$0")"
bash stubs/serve.sh
mvn -q -B test -Dtest=ShopLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch="$*"
