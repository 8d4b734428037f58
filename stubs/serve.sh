#!/usr/bin/env bash
# Stands in for the shop API: serves stubs/www (a sample catalog under shop/products/ and its media)
# on 127.0.0.1:8765 through Python's static file server, in the background, unless it already answers.
url=http://127.0.0.1:8765/shop/products/landing/get.json
curl -sf "$url" >/dev/null && exit 0
cd "$(dirname "$0")/www" || exit 1
nohup python3 -m http.server 8765 --bind 127.0.0.1 >/dev/null 2>&1 &
for _ in $(seq 100); do curl -sf "$url" >/dev/null && exit 0; sleep 0.1; done
echo "the API replacement did not start" >&2; exit 1
