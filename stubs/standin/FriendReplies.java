package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.FarmController;

/**
 * Friends, friend requests, player search, rankings and profiles (-6, -30, -31, -32, -35, -52,
 * -53, -121, -122, and -57 for the own place in a ranking), in the layouts GameMessageHandler
 * reads. Other players live in the World (addPlayers); a player who is not connected answers a
 * friend request at once, as his acceptsFriends says.
 */
public final class FriendReplies {
    /** Rows of a ranking list, and rows each side of the own place for "Vị trí của tôi". */
    static final int TOP = 10;
    static final int AROUND = 2;

    private FriendReplies() {
    }

    public static void install(StandInServer s) {
        s.on(FarmController.FRIENDS, (session, in) -> friends(session));
        s.on(FarmController.FRIEND_REMOVE, FriendReplies::remove);
        s.on(FarmController.FRIEND_ADD, (session, in) -> ask(session, in.readInt()));
        s.on(FarmController.FRIEND_REQUEST, (session, in) -> ask(session, in.readInt()));
        s.on(FarmController.FRIEND_ACCEPT, FriendReplies::accept);
        s.on(FarmController.FRIEND_ANSWER, (session, in) -> answer(session, in.readInt(), in.readBoolean()));
        s.on(FarmController.SEARCH, FriendReplies::search);
        s.on(FarmController.CATEGORY, (session, in) -> ranking(session, in.readInt(), false));
        s.on(FarmController.RANK_POSITION, (session, in) -> ranking(session, in.readInt(), true));
        s.on(FarmController.PROFILE, FriendReplies::profile);
    }

    /** The other players of the stand-in world; lan is demo's friend. */
    static void addPlayers(World w) {
        Account lan = player(w, "lan", false, 8, 20000, 300, 50, true);
        lan.hint2 = "Vui vẻ";
        lan.stolen = 1500;
        lan.crane = 7;
        lan.fame = 120;
        Account minh = player(w, "minh", true, 5, 12000, 100, 0, true);
        minh.acceptsFriends = false;
        minh.stolen = 300;
        minh.fame = 40;
        player(w, "hoa", false, 3, 3000, 20, 0, false).fame = 10;
        Account tuan = player(w, "tuan", true, 12, 50000, 900, 200, true);
        tuan.crane = 15;
        tuan.fame = 300;
        befriend(w.account("demo"), lan);
    }

    private static Account player(World w, String name, boolean male, int level, int gold, int xu, int gcoin, boolean online) {
        Account a = w.register(name, "123456");
        a.male = male;
        a.level = level;
        a.gold = gold;
        a.xu = xu;
        a.gcoin = gcoin;
        a.online = online;
        return a;
    }

    public static synchronized void befriend(Account a, Account b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
        a.requests.remove(b.id);
        b.requests.remove(a.id);
    }

    /** The connection of a player, or null when he is not connected. */
    static Session sessionOf(StandInServer server, Account a) {
        for (Session s : server.sessions) {
            if (s.account == a) {
                return s;
            }
        }
        return null;
    }

    /** -32 (a request to `to` from `from`) or -30 (an answer): the player's card. */
    public static Reply card(int type, Account a) throws IOException {
        Reply r = new Reply(type);
        writeCard(r, a);
        return r;
    }

    /** The card's fields, which also begin each row of the friend, search and ranking lists. */
    static void writeCard(Reply r, Account a) throws IOException {
        r.writeInt(a.id);
        r.writeUTF(a.user);
        r.writeInt(a.level);
        r.writeInt(a.gold);
        r.writeInt(a.xu);
    }

    /** Online as the lists show it: marked so in the World, or connected. */
    static boolean online(Session session, Account a) {
        return a.online || sessionOf(session.server, a) != null;
    }

    /** Files a request of `from` to `to`; the -32 that tells `to` of it. */
    public static synchronized Reply request(Account from, Account to) throws IOException {
        to.requests.add(from.id);
        return card(-32, from);
    }

    static void friends(Session session) throws IOException {
        List<Account> list = new ArrayList<>();
        for (int id : session.account.friends) {
            list.add(session.world().account(id));
        }
        Reply r = new Reply(-6);
        r.writeShort(list.size());
        for (Account a : list) {
            writeCard(r, a);
            r.writeInt(a.gcoin);
            r.writeBoolean(online(session, a));
            r.writeInt(1); // icon + 1
            r.writeInt(a.exp);
            r.writeUTF(a.hint2);
        }
        for (Account a : list) {
            r.writeInt(a.fame);
        }
        session.send(r);
    }

    static synchronized void remove(Session session, DataInputStream in) throws IOException {
        Account other = session.world().account(in.readInt());
        if (other != null) {
            session.account.friends.remove(other.id);
            other.friends.remove(session.account.id);
        }
    }

    /** "Kết bạn": a connected player gets -32; any other answers at once (-30). */
    static void ask(Session session, int id) throws IOException {
        Account me = session.account;
        Account other = session.world().account(id);
        if (other == null || other == me) {
            LoginReplies.message(session, "Không tìm thấy người chơi");
            return;
        }
        if (me.friends.contains(id)) {
            LoginReplies.message(session, other.user + " đã là bạn của bạn");
            return;
        }
        Reply push = request(me, other);
        Session there = sessionOf(session.server, other);
        if (there != null) {
            there.send(push);
            return;
        }
        answer(other, me, other.acceptsFriends, session);
    }

    /** `who` answers the request of `asker`; the asker's connection gets -30. */
    static synchronized void answer(Account who, Account asker, boolean yes, Session askerSession) throws IOException {
        if (!who.requests.remove(asker.id)) {
            return;
        }
        if (yes) {
            befriend(who, asker);
        }
        if (askerSession != null) {
            Reply r = card(-30, who);
            r.writeBoolean(yes);
            askerSession.send(r);
        }
    }

    /** -122: the client's own answer to a request (false when it takes no requests). */
    static void answer(Session session, int askerId, boolean yes) throws IOException {
        Account asker = session.world().account(askerId);
        if (asker != null) {
            answer(session.account, asker, yes, sessionOf(session.server, asker));
        }
    }

    /** "Đồng ý kết bạn" on the farm of the player who asked. */
    static void accept(Session session, DataInputStream in) throws IOException {
        Account asker = session.world().account(in.readInt());
        if (asker == null || !session.account.requests.contains(asker.id)) {
            LoginReplies.message(session, (asker == null ? "Người này" : asker.user) + " chưa gửi lời mời kết bạn");
            return;
        }
        answer(session.account, asker, true, sessionOf(session.server, asker));
        LoginReplies.message(session, "Bạn và " + asker.user + " đã là bạn bè");
    }

    /** -35: by name part, level range (to 0: no limit) and gender (1 Nam); not oneself. */
    static void search(Session session, DataInputStream in) throws IOException {
        in.readInt(); // search type
        String name = in.readUTF().trim().toLowerCase();
        int from = in.readInt();
        int to = in.readInt();
        boolean male = in.readInt() == 1;
        List<Account> found = new ArrayList<>();
        for (Account a : session.world().accounts()) {
            if (a != session.account && a.user.toLowerCase().contains(name) && a.level >= from
                    && (to == 0 || a.level <= to) && a.male == male) {
                found.add(a);
            }
        }
        Reply r = new Reply(-35);
        r.writeShort(found.size());
        for (Account a : found) {
            writeCard(r, a);
            r.writeBoolean(online(session, a));
            r.writeInt(1);
        }
        for (Account a : found) {
            r.writeInt(a.fame);
        }
        session.send(r);
    }

    /** The value a ranking category orders by: level, Gold, Xu, Gcoin, stolen, crane, fame. */
    static long score(Account a, int category) {
        switch (category) {
            case 0: return (long) a.level << 32 | a.exp;
            case 1: return a.gold;
            case 2: return a.xu;
            case 3: return a.gcoin;
            case 4: return a.stolen;
            case 5: return a.crane;
            default: return a.fame;
        }
    }

    /** -52: the top of a category, or (around) the rows each side of the asker's place. */
    static void ranking(Session session, int category, boolean around) throws IOException {
        List<Account> all = new ArrayList<>(session.world().accounts());
        all.sort(Comparator.comparingLong((Account a) -> score(a, category)).reversed());
        int from = 0;
        int to = Math.min(TOP, all.size());
        if (around) {
            int place = all.indexOf(session.account);
            from = Math.max(0, place - AROUND);
            to = Math.min(all.size(), place + AROUND + 1);
        }
        List<Account> rows = all.subList(from, to);
        Reply r = new Reply(-52);
        r.writeShort(category);
        r.writeShort(rows.size());
        for (Account a : rows) {
            writeCard(r, a);
            r.writeInt(a.gcoin);
            r.writeInt(category == 5 ? a.crane : a.stolen);
            r.writeInt(1);
            r.writeBoolean(online(session, a));
            r.writeInt(a.exp);
        }
        for (Account a : rows) {
            r.writeInt(a.fame);
        }
        session.send(r);
    }

    /** -53: saves the own profile lines and age; 0 for anyone else's. */
    static void profile(Session session, DataInputStream in) throws IOException {
        int id = in.readInt();
        String hint = in.readUTF();
        String hint2 = in.readUTF();
        String place = in.readUTF();
        int age = in.readInt();
        Reply r = new Reply(-53);
        Account a = session.account;
        if (id != a.id || age < 0 || age > 127) {
            r.writeByte(0);
            session.send(r);
            return;
        }
        a.hint = hint;
        a.hint2 = hint2;
        a.place = place;
        a.age = age;
        r.writeByte(1);
        r.writeUTF(hint);
        r.writeUTF(hint2);
        r.writeUTF(place);
        r.writeByte(age);
        session.send(r);
    }
}
