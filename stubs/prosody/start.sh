#!/bin/bash
# Stands in for the app's chat server: starts Debian's prosody (config beside this script) on
# 127.0.0.1:5222 in the background, with one account per member of stubs/server/seed.json
# (user = member Id, password = SmackConstants.PASSWORD). Idempotent: a running server is left as
# it is, a new one starts with no rooms or stored messages. "start.sh stop" stops it.
# Data, pid and log go to $OURSKY_XMPP_DIR (default /tmp/oursky-prosody).
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
export OURSKY_XMPP_DIR=${OURSKY_XMPP_DIR:-/tmp/oursky-prosody} OURSKY_XMPP_STUBS=$here
cfg=$here/prosody.cfg.lua
pid=$OURSKY_XMPP_DIR/prosody.pid
running() { kill -0 "$(cat "$pid" 2>/dev/null)" 2>/dev/null; }
if [ "$1" = stop ]; then running && kill "$(cat "$pid")"; while running; do sleep 0.1; done; exit 0; fi
running && exit 0
log=$OURSKY_XMPP_DIR/prosody.log
mkdir -p "$OURSKY_XMPP_DIR" && rm -rf "$OURSKY_XMPP_DIR"/*%2elocal "$log"
password=$(sed -n 's/.*PASSWORD = "\(.*\)".*/\1/p' "$root/src/main/java/com/bravario/oursky/contants/SmackConstants.java")
for id in $(sed -n '/"members"/,/\]/p' "$root/stubs/server/seed.json" | grep -o '"Id": *[0-9]*' | grep -o '[0-9]*$'); do
  prosodyctl --config "$cfg" register "$id" oursky.local "$password" || exit 1
done
prosody --config "$cfg" -D || exit 1
for i in $(seq 50); do
  grep -q "Activated service 'c2s' on \[" "$log" 2>/dev/null && exit 0
  sleep 0.2
done
running && kill "$(cat "$pid")"
echo "prosody did not open 127.0.0.1:5222 (is another XMPP server using it?), see $log" >&2; exit 1
