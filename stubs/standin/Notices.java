package standin;

/**
 * What the game server sends on its own, not as an answer to a request, taken from the console:
 * StandInServer.main feeds each line typed on its stdin to command, and the tests call it with the
 * same lines. A line is "event account [values]" (README); what it sends goes to that player's
 * sessions, and what it pays or takes is booked on the account.
 */
public final class Notices {
    static final String EVENTS = "shark, gain, reward, pay, crane, trade, offer, vip, sms, code, password,"
            + " version, update, reconnect, drop (README)";

    private Notices() {
    }

    /** Runs one console line; returns what it did, for the console. */
    public static String command(StandInServer s, String line) {
        String[] w = line.trim().split("\\s+");
        Account a = w.length > 1 ? s.world.account(w[1]) : null;
        if (a == null || FriendReplies.sessionOf(s, a) == null) {
            return w.length > 1 ? w[1] + " is not logged in" : "events: " + EVENTS;
        }
        try {
            Reply r = null;
            switch (w[0]) {
                case "shark": // -75, to a farm with a guard fish (8) or a mermaid (9)
                    if (!a.animals.contains((short) 8) && !a.animals.contains((short) 9)) {
                        return a.user + " has no guard fish or mermaid";
                    }
                    FarmExtraReplies.shark(s, a);
                    break;
                case "gain": // currency (1 Gold, 2 Xu, 3 Gcoin), amount, DV: -37 and -95
                    FarmExtraReplies.gain(s, a, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                    break;
                case "reward": // kind (-1 money), id, count [text]: -61
                    int[] e = {Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])};
                    if (e[0] == -1) {
                        a.addMoney(e[1], e[2]);
                    } else {
                        a.add(e[0], e[1], e[2]);
                    }
                    r = new Reply(-61);
                    r.writeUTF(w.length > 5 ? rest(line, 5) : "");
                    r.writeByte(e[0]);
                    r.writeInt(e[2]);
                    r.writeInt(e[1]);
                    break;
                case "pay": // Xu, kind, id, count: -60 takes them
                    int[] p = {Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5])};
                    if (a.xu < p[0] || a.count(p[1], p[2]) < p[3]) {
                        return a.user + " has not that much";
                    }
                    a.xu -= p[0];
                    a.add(p[1], p[2], -p[3]);
                    r = new Reply(-60);
                    r.writeInt(p[0]);
                    r.writeShort(p[1]);
                    r.writeShort(p[2]);
                    r.writeInt(p[3]);
                    break;
                case "crane": // -90
                    r = ShopReplies.craneOffer();
                    break;
                case "trade": // giver, kind, id, count: -76
                    r = ShopReplies.trade(s.world.account(w[2]), a, Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5]));
                    break;
                case "offer": // -49
                case "vip": // -48; both: number, code, hint, text
                    String text = rest(line, 5);
                    r = ShopReplies.smsOffer(w[0].equals("vip") ? -48 : -49, text, new String[] {text, w[3], w[2], w[4]});
                    break;
                case "sms": // number, text: -38
                    r = new Reply(-38);
                    r.writeUTF(w[2]);
                    r.writeUTF(rest(line, 3));
                    break;
                case "code": // prefix, number, label: -44
                    r = new Reply(-44);
                    r.writeUTF(w[2]);
                    r.writeUTF(w[3]);
                    r.writeUTF(w[4]);
                    break;
                case "password": // prefix, number: -2
                    r = new Reply(-2);
                    r.writeUTF(w[2]);
                    r.writeUTF(w[3]);
                    break;
                case "version": // 1 = ask now, address, text: -45
                    r = new Reply(-45);
                    r.writeUTF(rest(line, 4));
                    r.writeUTF(w[3]);
                    r.writeByte(Integer.parseInt(w[2]));
                    break;
                case "update": // address: -72
                    r = new Reply(-72);
                    r.writeUTF(w[2]);
                    break;
                case "reconnect": // text: -46
                    r = new Reply(-46);
                    r.writeUTF(rest(line, 2));
                    break;
                case "drop": // closes the player's connection, as a server restart does
                    for (Session session : s.sessions) {
                        if (session.account == a) {
                            session.close();
                        }
                    }
                    break;
                default:
                    return "events: " + EVENTS;
            }
            if (r != null) {
                FarmExtraReplies.sendTo(s, a, r);
            }
            return w[0] + " sent to " + a.user;
        } catch (Exception ex) {
            return ex + "; events: " + EVENTS;
        }
    }

    /** The line from its n-th word on. */
    private static String rest(String line, int n) {
        return line.trim().split("\\s+", n + 1)[n];
    }
}
