-- Stands in for the app's chat server: Debian's prosody on 127.0.0.1, plain c2s without TLS, a MUC
-- component for the group chats. start.sh sets ENV_OURSKY_XMPP_DIR (data, pid, log) and
-- ENV_OURSKY_XMPP_STUBS (this folder, for mod_muc_oursky).
run_as_root = true
data_path = ENV_OURSKY_XMPP_DIR
pidfile = ENV_OURSKY_XMPP_DIR .. "/prosody.pid"
log = { info = ENV_OURSKY_XMPP_DIR .. "/prosody.log" }
plugin_paths = { ENV_OURSKY_XMPP_STUBS }
certificates = ENV_OURSKY_XMPP_DIR
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
modules_enabled = { "roster", "saslauth", "disco", "ping", "posix" }
modules_disabled = { "s2s" }
authentication = "internal_plain"
storage = "internal"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
-- voice messages travel base64 in the message body
c2s_stanza_size_limit = 10 * 1024 * 1024

VirtualHost "oursky.local"

Component "conference.oursky.local" "muc"
	modules_enabled = { "muc_oursky" }
	muc_room_locking = false
	muc_room_default_persistent = true
	muc_tombstones = false
