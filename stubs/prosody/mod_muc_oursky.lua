-- Stands in for the app's chat server: the room settings that XmppService.createRoom answers in the
-- configuration form and that prosody's MUC does not offer itself.
local flags = { "muc#roomconfig_allowinvites", "muc#roomconfig_enablelogging",
	"x-muc#roomconfig_reservednick", "x-muc#roomconfig_canchangenick", "x-muc#roomconfig_registration" };

module:hook("muc-config-form", function(event)
	local owners = {};
	for jid in event.room:each_affiliation("owner") do table.insert(owners, jid); end
	table.insert(event.form, { name = "muc#roomconfig_roomowners", type = "jid-multi", label = "Owners", value = owners });
	for _, name in ipairs(flags) do
		table.insert(event.form, { name = name, type = "boolean", label = name, value = event.room._data[name] or false });
	end
end);

module:hook("muc-config-submitted/muc#roomconfig_roomowners", function(event)
	for _, jid in ipairs(event.value or {}) do
		event.room:set_affiliation(true, jid, "owner");
	end
end);

for _, name in ipairs(flags) do
	module:hook("muc-config-submitted/" .. name, function(event)
		event.room._data[name] = event.value;
	end);
end

-- createRoom's answer form comes without FORM_TYPE (Smack's setDefaultAnswer clears it): accept it.
local st = require "util.stanza";
module:hook("iq-set/bare/http://jabber.org/protocol/muc#owner:query", function(event)
	local form = event.stanza.tags[1]:get_child("x", "jabber:x:data");
	if not form or form.attr.type ~= "submit" or not form.tags[1] then return; end
	for field in form:childtags("field") do
		if field.attr.var == "FORM_TYPE" then return; end
	end
	form:add_child(st.stanza("field", { var = "FORM_TYPE", type = "hidden" }):text_tag("value", "http://jabber.org/protocol/muc#roomconfig"));
end, 10);
