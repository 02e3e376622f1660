package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FarmController;

/**
 * Mini-game rooms and tables, in the layouts PacketHandler, GamePacketHandler and
 * ItemPacketHandler read: the game chosen from the social menu (-67), room lists (-103, -104),
 * a room's table (-115) where stand-in players sit (8) and get ready (-106); ready, start, bet
 * (-28), password, sending a player away (9), invite and table chat (-117); the Tiến lên round
 * (7 deal, 25 play, 12 pass, 13 money + 27 place, 13 + 29 instant win, 26 end) with the stand-in players
 * taking their turns (lowest single that beats, else pass); the chat room's answers (mode 1:
 * -117 line, 7 emoticon, 18 effect; 14 + 21 mute a player whose line holds a banned word).
 * Refusals come as -50 messages.
 */
public final class TableReplies {
    private TableReplies() {
    }

    public static void install(StandInServer s) {
        s.on(FarmController.MODE, TableReplies::mode);
        s.on(FarmController.ROOMS, (ss, in) -> rooms(ss, -103));
        s.on(FarmController.UPDATE_ROOMS, (ss, in) -> rooms(ss, -103));
        s.on(FarmController.TABLES, (ss, in) -> rooms(ss, -104));
        s.on(FarmController.JOIN_ROOM, (ss, in) -> join(ss, in.readByte()));
        s.on(FarmController.FIND_TABLE, TableReplies::findTable);
        s.on(FarmController.LEAVE_TABLE, (ss, in) -> leave(ss.server, ss.account));
        s.on(FarmController.TABLE_READY, TableReplies::ready);
        s.on(FarmController.START_GAME, TableReplies::start);
        s.on(FarmController.TABLE_BET, TableReplies::bet);
        s.on(FarmController.TABLE_PASSWORD, TableReplies::password);
        s.on(FarmController.TABLE_KICK, TableReplies::kick);
        s.on(FarmController.TABLE_INVITE, TableReplies::invite);
        s.on(FarmController.TABLE_CHAT, TableReplies::chat);
        s.on(FarmController.PLAY, TableReplies::play);
        s.on(FarmController.PASS, TableReplies::pass);
        s.on(FarmController.INSTANT_WIN, TableReplies::instantWin);
        s.on(FarmController.LEAVE_GAME, TableReplies::timeout);
    }

    static void mode(Session ss, DataInputStream in) throws IOException {
        int mode = in.readByte();
        if (mode == 0) {
            leave(ss.server, ss.account);
        }
        ss.account.mode = mode;
        Reply r = new Reply(-67);
        r.writeByte(mode);
        ss.send(r);
    }

    static void rooms(Session ss, int type) throws IOException {
        List<Table> rooms = new ArrayList<>();
        for (Table t : ss.world().tables) {
            if (t.mode == ss.account.mode) {
                rooms.add(t);
            }
        }
        Reply r = new Reply(type);
        r.writeByte(rooms.size());
        for (Table t : rooms) {
            r.writeByte(t.room);
            r.writeUTF(t.name);
            r.writeInt(t.players());
            r.writeInt(t.requiredGcoin);
        }
        ss.send(r);
    }

    /** "Tìm bàn chơi": the first table of the game with players waiting, a free seat and a Gcoin need the player meets. */
    static void findTable(Session ss, DataInputStream in) throws IOException {
        Table best = null;
        for (Table t : ss.world().tables) {
            if (t.mode == ss.account.mode && t.players() < t.seats.length && t.requiredGcoin <= ss.account.gcoin
                    && (best == null || best.players() == 0)) {
                best = t;
            }
        }
        if (best == null) {
            LoginReplies.message(ss, "Không tìm thấy bàn chơi phù hợp");
        } else {
            join(ss, best.room);
        }
    }

    static void join(Session ss, int room) throws IOException {
        Account a = ss.account;
        Table t = null;
        for (Table x : ss.world().tables) {
            if (x.mode == a.mode && x.room == room) {
                t = x;
            }
        }
        if (t == null || t.seats.length == 0) {
            LoginReplies.message(ss, "Phòng này chưa có bàn chơi");
            return;
        }
        if (a.gcoin < t.requiredGcoin) {
            LoginReplies.message(ss, "Bạn không đủ GCoin để vào phòng này");
            return;
        }
        leave(ss.server, a);
        int slot = t.sit(a);
        if (slot < 0) {
            LoginReplies.message(ss, "Bàn đã đủ người");
            return;
        }
        Reply r = new Reply(-115);
        r.writeByte(t.room);
        r.writeByte(1);
        r.writeInt(t.ownerId);
        r.writeInt(t.bet);
        r.writeUTF(account(ss.world(), t.ownerId).user);
        r.writeUTF(t.name);
        r.writeByte(t.seats.length);
        for (int i = 0; i < t.seats.length; i++) {
            seat(r, t, i);
        }
        ss.send(r);
        sat(ss.server, t, slot);
        // A table the player opens fills with the stand-in players not seated elsewhere.
        if (t.ownerId == a.id) {
            for (Account bot : ss.world().bots) {
                if (t.players() < 3 && seated(ss.world(), bot) == null) {
                    sat(ss.server, t, t.sit(bot));
                    botReady(ss.server, t, bot);
                }
            }
        }
    }

    private static Account account(World w, int id) {
        Account a = w.account(id);
        return a != null ? a : new Account(-1, "", "");
    }

    /** Seat: id (-1 empty), name, Gcoin, avatar + 1, level, ready. */
    private static void seat(Reply r, Table t, int i) throws IOException {
        Account a = t.seats[i];
        r.writeInt(a == null ? -1 : a.id);
        r.writeUTF(a == null ? "" : a.user);
        r.writeInt(a == null ? 0 : a.gcoin);
        r.writeInt(1);
        r.writeInt(a == null ? 0 : a.level);
        r.writeBoolean(t.ready[i]);
    }

    private static void sat(StandInServer s, Table t, int slot) throws IOException {
        Reply r = new Reply(8);
        r.writeByte(slot);
        seat(r, t, slot);
        toTable(s, t, r, t.seats[slot]);
    }

    /** A stand-in player gets ready when its Gcoin covers the bet. */
    private static void botReady(StandInServer s, Table t, Account bot) throws IOException {
        int i = t.seatOf(bot);
        if (i >= 0 && bot.id != t.ownerId && bot.gcoin >= t.bet && !t.ready[i]) {
            t.ready[i] = true;
            toTable(s, t, readyReply(bot, true), null);
        }
    }

    private static Reply readyReply(Account a, boolean ready) throws IOException {
        Reply r = new Reply(-106);
        r.writeInt(a.id);
        r.writeBoolean(ready);
        return r;
    }

    static Table seated(World w, Account a) {
        for (Table t : w.tables) {
            if (t.seatOf(a) >= 0) {
                return t;
            }
        }
        return null;
    }

    /** The player's latest session. */
    private static Session session(StandInServer s, Account a) {
        Session last = null;
        for (Session ss : s.sessions) {
            if (ss.account == a) {
                last = ss;
            }
        }
        return last;
    }

    /** Sends to every player at the table but one (null: all). */
    private static void toTable(StandInServer s, Table t, Reply r, Account except) throws IOException {
        for (Account a : t.seats) {
            Session ss = a == null || a == except ? null : session(s, a);
            if (ss != null) {
                ss.send(r);
            }
        }
    }

    /** Leaving a table the player owns empties it (the stand-in players go too); a running round ends. */
    static void leave(StandInServer s, Account a) throws IOException {
        Table t = seated(s.world, a);
        if (t == null) {
            return;
        }
        t.playing = false;
        if (t.ownerId == a.id && !s.world.bots.contains(a)) {
            for (int i = 0; i < t.seats.length; i++) {
                t.seats[i] = null;
            }
            t.ownerId = -1;
            t.password = "";
            return;
        }
        int i = t.seatOf(a);
        t.seats[i] = null;
        Reply r = new Reply(9);
        r.writeInt(a.id);
        toTable(s, t, r, null);
    }

    private static Table table(Session ss) {
        return seated(ss.world(), ss.account);
    }

    private static boolean owner(Session ss, Table t) throws IOException {
        if (t == null || t.ownerId != ss.account.id) {
            LoginReplies.message(ss, "Bạn không phải chủ bàn");
            return false;
        }
        return true;
    }

    static void ready(Session ss, DataInputStream in) throws IOException {
        in.readShort();
        boolean ready = in.readBoolean();
        Table t = table(ss);
        if (t == null || t.playing) {
            return;
        }
        if (ready && ss.account.gcoin < t.bet) {
            ss.send(readyReply(ss.account, false));
            LoginReplies.message(ss, "Không đủ tiền cược");
            return;
        }
        t.ready[t.seatOf(ss.account)] = ready;
        toTable(ss.server, t, readyReply(ss.account, ready), null);
        // A stand-in owner starts once everyone is ready.
        Account owner = ss.world().account(t.ownerId);
        if (ss.world().bots.contains(owner) && allReady(t) && t.players() > 1) {
            deal(ss.server, t);
        }
    }

    private static boolean allReady(Table t) {
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] != null && t.seats[i].id != t.ownerId && !t.ready[i]) {
                return false;
            }
        }
        return true;
    }

    static void start(Session ss, DataInputStream in) throws IOException {
        Table t = table(ss);
        if (!owner(ss, t) || t.playing) {
            return;
        }
        if (!allReady(t)) {
            LoginReplies.message(ss, "Còn người chưa sẵn sàng");
        } else if (t.players() < 2) {
            LoginReplies.message(ss, "Chưa đủ người chơi");
        } else {
            deal(ss.server, t);
        }
    }

    static void bet(Session ss, DataInputStream in) throws IOException {
        in.readShort();
        int bet = in.readInt();
        Table t = table(ss);
        if (!owner(ss, t) || t.playing) {
            return;
        }
        if (bet < 0 || bet > ss.account.gcoin) {
            LoginReplies.message(ss, "Bạn không đủ GCoin cho mức cược này");
            return;
        }
        t.bet = bet;
        for (int i = 0; i < t.ready.length; i++) {
            t.ready[i] = false;
        }
        Reply r = new Reply(-28);
        r.writeInt(bet);
        toTable(ss.server, t, r, null);
        for (Account a : t.seats) {
            if (a != null && ss.world().bots.contains(a)) {
                botReady(ss.server, t, a);
            }
        }
    }

    static void password(Session ss, DataInputStream in) throws IOException {
        in.readShort();
        String password = in.readUTF();
        Table t = table(ss);
        if (owner(ss, t)) {
            t.password = password;
            LoginReplies.message(ss, password.isEmpty() ? "Đã bỏ mật khẩu bàn chơi" : "Đã đặt mật khẩu bàn chơi");
        }
    }

    static void kick(Session ss, DataInputStream in) throws IOException {
        in.readShort();
        Account target = ss.world().account(in.readInt());
        Table t = table(ss);
        if (owner(ss, t) && !t.playing && target != null && t.seatOf(target) >= 0 && target != ss.account) {
            leave(ss.server, target);
        }
    }

    static void invite(Session ss, DataInputStream in) throws IOException {
        in.readShort();
        Account friend = ss.world().account(in.readInt());
        if (friend == null) {
            LoginReplies.message(ss, "Người chơi không tồn tại");
        } else if (session(ss.server, friend) == null) {
            LoginReplies.message(ss, friend.user + " không trực tuyến");
        } else {
            LoginReplies.message(ss, "Đã gửi lời mời tới " + friend.user);
        }
    }

    static void chat(Session ss, DataInputStream in) throws IOException {
        in.readShort();
        String text = in.readUTF();
        Table t = table(ss);
        if (t == null) {
            return;
        }
        Reply line = new Reply(-117);
        line.writeInt(ss.account.id);
        line.writeUTF(text);
        toTable(ss.server, t, line, ss.account);
        if (t.mode != 1) {
            return;
        }
        for (String word : ss.world().bannedWords) {
            if (text.toLowerCase().contains(word)) {
                Reply clear = new Reply(14);
                clear.writeInt(ss.account.id);
                toTable(ss.server, t, clear, null);
                Reply mute = new Reply(21);
                mute.writeBoolean(true);
                mute.writeInt(ss.account.id);
                toTable(ss.server, t, mute, null);
                return;
            }
        }
        // The room's stand-in player answers: a line, an emoticon and an effect.
        for (Account bot : t.seats) {
            if (bot != null && ss.world().bots.contains(bot)) {
                Reply answer = new Reply(-117);
                answer.writeInt(bot.id);
                answer.writeUTF(text.toLowerCase().contains("chào") ? "Chào " + ss.account.user + "!" : bot.user + " nghe: " + text);
                toTable(ss.server, t, answer, null);
                Reply emoticon = new Reply(7);
                emoticon.writeShort(text.length() % 4);
                emoticon.writeInt(bot.id);
                toTable(ss.server, t, emoticon, null);
                Reply effect = new Reply(18);
                effect.writeInt(bot.id);
                effect.writeShort(40 + ss.world().random.nextInt(80));
                effect.writeShort(60 + ss.world().random.nextInt(80));
                effect.writeByte(text.length() % 3);
                toTable(ss.server, t, effect, null);
            }
        }
    }

    // The Tiến lên round. Card = rank * 4 + suit (rank 0 = "3" ... 12 = "2").

    static void deal(StandInServer s, Table t) throws IOException {
        World w = s.world;
        List<Integer> deck = w.deck;
        w.deck = null;
        if (deck == null) {
            deck = new ArrayList<>();
            for (int c = 0; c < 52; c++) {
                deck.add(c);
            }
            Collections.shuffle(deck, w.random);
        }
        t.hands.clear();
        int next = 0;
        int first = -1;
        for (int i = 0; i < t.seats.length; i++) {
            List<Integer> hand = new ArrayList<>();
            if (t.seats[i] != null) {
                hand.addAll(deck.subList(next, next + 13));
                next += 13;
                Collections.sort(hand);
                if (first < 0 || hand.get(0) < t.hands.get(first).get(0)) {
                    first = i;
                }
            }
            t.hands.add(hand);
            t.passed[i] = false;
        }
        t.playing = true;
        t.pile = new ArrayList<>();
        t.pileSeat = -1;
        t.finished = 0;
        t.turn = first;
        boolean claim = false;
        for (int i = 0; i < t.seats.length; i++) {
            Session ss = t.seats[i] == null ? null : session(s, t.seats[i]);
            if (ss != null) {
                Reply r = new Reply(7);
                r.writeByte(w.turnSeconds);
                for (int c : t.hands.get(i)) {
                    r.writeByte(c);
                }
                r.writeInt(t.seats[first].id);
                ss.send(r);
                claim |= instant(t.hands.get(i));
            }
        }
        // A player dealt an instant win claims it (-119) before anyone moves.
        if (!claim) {
            runBots(s, t);
        }
    }

    /** Four 2s, six pairs or a run 3..A. */
    static boolean instant(List<Integer> hand) {
        int[] perRank = new int[13];
        for (int c : hand) {
            perRank[c / 4]++;
        }
        int pairs = 0;
        int ranks = 0;
        for (int r = 0; r < 13; r++) {
            pairs += perRank[r] / 2;
            ranks += r < 12 && perRank[r] > 0 ? 1 : 0;
        }
        return perRank[12] == 4 || pairs >= 6 || ranks == 12;
    }

    static void instantWin(Session ss, DataInputStream in) throws IOException {
        Table t = table(ss);
        int i = t == null ? -1 : t.seatOf(ss.account);
        if (i < 0 || !t.playing || t.hands.get(i).size() != 13 || !instant(t.hands.get(i))) {
            return;
        }
        int others = t.players() - 1;
        for (Account a : t.seats) {
            if (a != null) {
                pay(ss.server, t, a, a == ss.account ? t.bet * others : -t.bet, a == ss.account ? "tới trắng" : "thua trắng");
            }
        }
        Reply r = new Reply(29);
        r.writeInt(ss.account.id);
        r.writeByte(6);
        for (int c : t.hands.get(i)) {
            r.writeByte(c);
        }
        toTable(ss.server, t, r, null);
        endRound(ss.server, t, null);
    }

    static void play(Session ss, DataInputStream in) throws IOException {
        in.readShort();
        int n = in.readByte();
        List<Integer> cards = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            cards.add((int) in.readByte());
        }
        Table t = table(ss);
        int i = t == null ? -1 : t.seatOf(ss.account);
        if (i < 0 || !t.playing || t.turn != i) {
            LoginReplies.message(ss, "Chưa đến lượt bạn");
            return;
        }
        Collections.sort(cards);
        if (!t.hands.get(i).containsAll(cards) || !beats(cards, t.pile)) {
            LoginReplies.message(ss, "Bài đánh không hợp lệ");
            return;
        }
        laid(ss.server, t, i, cards);
        runBots(ss.server, t);
    }

    static void pass(Session ss, DataInputStream in) throws IOException {
        Table t = table(ss);
        int i = t == null ? -1 : t.seatOf(ss.account);
        if (i < 0 || !t.playing || t.turn != i) {
            LoginReplies.message(ss, "Chưa đến lượt bạn");
        } else if (t.pile.isEmpty()) {
            LoginReplies.message(ss, "Bạn đi đầu, không được bỏ lượt");
        } else {
            passed(ss.server, t, i);
            runBots(ss.server, t);
        }
    }

    /** The turn ran out (-120): the stand-in moves for the player. */
    static void timeout(Session ss, DataInputStream in) throws IOException {
        Table t = table(ss);
        if (t != null && t.playing && t.turn == t.seatOf(ss.account)) {
            autoMove(ss.server, t);
            runBots(ss.server, t);
        }
    }

    private static void runBots(StandInServer s, Table t) throws IOException {
        while (t.playing && s.world.bots.contains(t.seats[t.turn])) {
            autoMove(s, t);
        }
    }

    /** The lowest single that beats the cards laid (any lowest card when leading), else a pass. */
    private static void autoMove(StandInServer s, Table t) throws IOException {
        for (int c : t.hands.get(t.turn)) {
            List<Integer> single = Collections.singletonList(c);
            if (beats(single, t.pile)) {
                laid(s, t, t.turn, new ArrayList<>(single));
                return;
            }
        }
        passed(s, t, t.turn);
    }

    /** Kind of a set: 1 single, 2 pair, 3 triple, 4 four of a kind, 10 + n a run of n (no 2); 0 none. */
    static int kind(List<Integer> cards) {
        int n = cards.size();
        boolean same = true;
        boolean run = n >= 3;
        for (int k = 1; k < n; k++) {
            same &= cards.get(k) / 4 == cards.get(0) / 4;
            run &= cards.get(k) / 4 == cards.get(k - 1) / 4 + 1 && cards.get(k) / 4 < 12;
        }
        return n > 0 && n <= 4 && same ? n : run ? 10 + n : 0;
    }

    /** Sorted cards beat the pile: a valid set, and on a pile the same kind with a higher top card. */
    static boolean beats(List<Integer> cards, List<Integer> pile) {
        int kind = kind(cards);
        return kind != 0 && (pile.isEmpty()
                || kind == kind(pile) && cards.get(cards.size() - 1) > pile.get(pile.size() - 1));
    }

    private static void laid(StandInServer s, Table t, int i, List<Integer> cards) throws IOException {
        t.hands.get(i).removeAll(cards);
        t.pile = cards;
        t.pileSeat = i;
        boolean[] cleared = new boolean[1];
        int next = nextTurn(t, i, cleared);
        Reply r = new Reply(25);
        r.writeInt(t.seats[i].id);
        r.writeByte(cards.size());
        for (int c : cards) {
            r.writeByte(c);
        }
        r.writeInt(t.seats[next].id);
        toTable(s, t, r, null);
        if (t.hands.get(i).isEmpty()) {
            score(s, t, i);
            int left = -1;
            int count = 0;
            for (int k = 0; k < t.seats.length; k++) {
                if (t.inRound(k)) {
                    left = k;
                    count++;
                }
            }
            if (count == 1) {
                score(s, t, left);
                endRound(s, t, left);
                return;
            }
        }
        t.turn = next;
    }

    private static void passed(StandInServer s, Table t, int i) throws IOException {
        t.passed[i] = true;
        boolean[] cleared = new boolean[1];
        t.turn = nextTurn(t, i, cleared);
        Reply r = new Reply(12);
        r.writeInt(t.seats[i].id);
        r.writeInt(t.seats[t.turn].id);
        r.writeBoolean(cleared[0]);
        toTable(s, t, r, null);
    }

    /** The next player still in the round who has not passed; back at the one who laid the pile, the pile clears. */
    private static int nextTurn(Table t, int from, boolean[] cleared) {
        int n = t.seats.length;
        for (int k = 1; k <= n; k++) {
            int i = (from + k) % n;
            if (i == t.pileSeat) {
                t.pile = new ArrayList<>();
                t.pileSeat = -1;
                cleared[0] = true;
                for (int j = 0; j < n; j++) {
                    t.passed[j] = false;
                }
                for (int j = 0; j < n; j++) {
                    if (t.inRound((i + j) % n)) {
                        return (i + j) % n;
                    }
                }
            }
            if (t.inRound(i) && !t.passed[i]) {
                return i;
            }
        }
        return from;
    }

    /**
     * The Gcoin won, bet * (players - 1 - 2 * place), paid by 13 as in the instant win; then 27: place
     * (4 "chết cóng" for a player who never laid a card) and 0 more points, as the client adds both
     * to the seat.
     */
    private static void score(StandInServer s, Table t, int i) throws IOException {
        int place = t.finished++;
        pay(s, t, t.seats[i], t.bet * (t.players() - 1 - 2 * place), "");
        Reply r = new Reply(27);
        r.writeInt(t.seats[i].id);
        r.writeByte(t.hands.get(i).size() == 13 ? 4 : place);
        r.writeInt(0);
        r.writeInt(0);
        toTable(s, t, r, null);
    }

    /** 13: a player's Gcoin won (or lost) in the round, to the whole table. */
    private static void pay(StandInServer s, Table t, Account a, int amount, String text) throws IOException {
        a.gcoin += amount;
        Reply money = new Reply(13);
        money.writeInt(a.id);
        money.writeInt(amount);
        money.writeUTF(text);
        toTable(s, t, money, null);
    }

    /** 26 with the last player's cards shown (none after an instant win); stand-in players get ready again. */
    private static void endRound(StandInServer s, Table t, Integer last) throws IOException {
        t.playing = false;
        Reply r = new Reply(26);
        if (last != null) {
            r.writeInt(t.seats[last].id);
            r.writeByte(t.hands.get(last).size());
            for (int c : t.hands.get(last)) {
                r.writeByte(c);
            }
        }
        toTable(s, t, r, null);
        for (int i = 0; i < t.seats.length; i++) {
            t.ready[i] = false;
        }
        for (Account a : t.seats) {
            if (a != null && s.world.bots.contains(a)) {
                botReady(s, t, a);
            }
        }
    }
}
