package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import unnamed.FarmController;

/**
 * Shop-area replies, in the layouts GameMessageHandler reads: buy (-14), sell (-63), gift (-79),
 * lucky box (-89), avatar, toy exchanges (-81), bánh chưng, shells (-80), crane parts (-83), lucky
 * wheel (-92, -59), Gcoin exchange (-37), the "Nạp Tiền" list (-36) and card top-up (never paid).
 * The static Reply builders are what the server pushes unasked, from the console (Notices): -90,
 * -76, -48, -49.
 */
public final class ShopReplies {
    private static final Random RANDOM = new Random();

    private ShopReplies() {
    }

    public static void install(StandInServer s) {
        s.on(FarmController.BUY, ShopReplies::buy);
        s.on(FarmController.SELL, FarmExtraReplies.guarded(ShopReplies::sell));
        s.on(FarmController.GIFT, FarmExtraReplies.guarded(ShopReplies::gift));
        s.on(FarmController.LUCKY_BOX, (session, in) -> luckyBox(session));
        s.on(FarmController.AVATAR, ShopReplies::avatar);
        s.on(FarmController.EXCHANGE, ShopReplies::exchange);
        s.on(FarmController.BANH_CHUNG, ShopReplies::banhChung);
        s.on(FarmController.SHELL_EXCHANGE, ShopReplies::shells);
        s.on(FarmController.SELECTION, ShopReplies::craneParts);
        s.on(FarmController.LUCKY_VERSION, ShopReplies::luckyWheel);
        s.on(FarmController.SPIN, (session, in) -> spin(session));
        s.on(FarmController.EXCHANGE_GCOIN, FarmExtraReplies.guarded(ShopReplies::gcoin));
        s.on(FarmController.TOP_UP, (session, in) -> topUpList(session));
        s.on(FarmController.CARD_TOPUP, ShopReplies::cardTopUp);
    }

    /** Catalog price (currency 0 Gold, 1 Xu), as LoginReplies.catalog lists them. */
    static int price(int type, int id, int currency) {
        int[] gold = {100 * id, 200 * id, 300 * id, 100, 50, 80 * id, 0, 0};
        int[] xu = {0, 0, 0, 0, 0, 0, 10, 20};
        return type < 0 || type > 7 ? 0 : currency == 0 ? gold[type] : xu[type];
    }

    /** The flower catalog's sell price of a flower (LoginReplies.catalog lists it). */
    static int sellPrice(int flower) {
        return flower == 3 ? 40000 : 20 * flower;
    }

    static void buy(Session session, DataInputStream in) throws IOException {
        int id = in.readInt();
        int type = in.readInt();
        int quantity = in.readInt();
        int currency = in.readInt();
        Account a = session.account;
        int cost = price(type, id, currency) * quantity;
        if (quantity <= 0 || price(type, id, currency) <= 0) {
            LoginReplies.message(session, "Không mua được vật phẩm này");
            return;
        }
        if ((currency == 0 ? a.gold : a.xu) < cost) {
            LoginReplies.message(session, "Không đủ tiền");
            return;
        }
        if (currency == 0) {
            a.gold -= cost;
        } else {
            a.xu -= cost;
        }
        a.add(type, id, quantity); // a fish joins the pond (the farm's animals, -7)
        Reply r = new Reply(-14);
        r.writeByte(type);
        r.writeShort(id);
        r.writeShort(quantity);
        r.writeByte(currency);
        r.writeInt(cost);
        session.send(r);
    }

    /**
     * A flower sells for its catalog sell price in Gold; another item, whose catalog lists no sell
     * price, for half its catalog price in Gold, or in Xu when it is priced in Xu only.
     */
    static void sell(Session session, DataInputStream in) throws IOException {
        int type = in.readInt();
        int id = in.readInt();
        int quantity = in.readInt();
        Account a = session.account;
        if (quantity <= 0 || a.count(type, id) < quantity) {
            LoginReplies.message(session, "Bạn không có đủ vật phẩm");
            return;
        }
        int currency = price(type, id, 0) > 0 ? 0 : 1;
        int amount = (type == 0 ? sellPrice(id) : price(type, id, currency) / 2) * quantity;
        a.add(type, id, -quantity);
        a.addMoney(currency + 1, amount);
        Reply r = new Reply(-63);
        r.writeShort(quantity);
        r.writeShort(type);
        r.writeShort(id);
        r.writeShort(currency);
        r.writeInt(amount);
        session.send(r);
        LoginReplies.message(session, "Bán thành công, bạn nhận được " + amount + (currency == 0 ? " Gold" : " Xu"));
    }

    /** -79: the client takes n of an item out of its bag. */
    static void consume(Session session, int kind, int id, int n) throws IOException {
        session.account.add(kind, id, -n);
        Reply r = new Reply(-79);
        r.writeByte(kind);
        r.writeShort(id);
        r.writeShort(n);
        session.send(r);
    }

    /** -89: a list of what the player receives ({kind, id, count}; kind -1 money), added to the account. */
    static void received(Session session, String title, int[][] entries) throws IOException {
        Account a = session.account;
        Reply r = new Reply(-89);
        r.writeByte(entries.length);
        for (int[] e : entries) {
            if (e[0] == -1) {
                a.addMoney(e[1], e[2]);
            } else {
                a.add(e[0], e[1], e[2]);
            }
            r.writeByte(e[0]);
            r.writeShort(e[1]);
            r.writeShort(e[2]);
        }
        r.writeUTF(title);
        session.send(r);
    }

    static void gift(Session session, DataInputStream in) throws IOException {
        String friend = in.readUTF();
        int type = in.readInt();
        int id = in.readInt();
        int quantity = in.readInt();
        Account to = session.world().account(friend);
        if (to == null || to == session.account) {
            LoginReplies.message(session, "Không tìm thấy người chơi " + friend);
            return;
        }
        if (quantity <= 0 || session.account.count(type, id) < quantity) {
            LoginReplies.message(session, "Bạn không có đủ vật phẩm");
            return;
        }
        consume(session, type, id, quantity);
        to.add(type, id, quantity);
        LoginReplies.message(session, "Bạn đã tặng " + friend + " " + quantity + " vật phẩm");
    }

    static void luckyBox(Session session) throws IOException {
        if (session.account.count(3, 67) <= 0) {
            LoginReplies.message(session, "Bạn không có hộp quà may mắn trong kho");
            return;
        }
        consume(session, 3, 67, 1);
        received(session, "Hộp quà may mắn", session.world().luckyBox);
    }

    static void avatar(Session session, DataInputStream in) throws IOException {
        int id = in.readInt();
        if (session.account.count(7, id) <= 0) {
            LoginReplies.message(session, "Bạn chưa có avatar này");
            return;
        }
        session.account.avatar = id;
        LoginReplies.message(session, "Đổi avatar thành công");
    }

    /**
     * Request (step, kind, toy, count): step 0 asks the quote (kind 1 pots, 2 exp and points), step 1
     * takes it (count = the toys given).
     */
    static void exchange(Session session, DataInputStream in) throws IOException {
        int step = in.readInt();
        int kind = in.readInt();
        int toy = in.readInt();
        int count = in.readInt();
        World w = session.world();
        Account a = session.account;
        if (count <= 0 || a.count(3, toy) < count) {
            LoginReplies.message(session, "Bạn không có đủ Hạc");
            return;
        }
        int pots = count / w.cranesPerPot;
        if (kind == 1 && pots == 0) {
            LoginReplies.message(session, "Cần ít nhất " + w.cranesPerPot + " Hạc để đổi một chậu");
            return;
        }
        Reply r = new Reply(-81);
        if (step == 0) {
            r.writeByte(kind);
            if (kind == 1) {
                r.writeByte(w.cranesPerPot);
                r.writeShort(pots);
                r.writeShort(toy);
                r.writeShort(1); // pot id
            } else {
                r.writeShort(count);
                r.writeInt(w.expPerCrane);
                r.writeInt(w.pointsPerCrane);
                r.writeShort(toy);
            }
            session.send(r);
            return;
        }
        if (kind == 1) {
            consume(session, 3, toy, pots * w.cranesPerPot);
            received(session, "Đổi Hạc", new int[][] {{1, 1, pots}});
            return;
        }
        consume(session, 3, toy, count);
        a.exp += w.expPerCrane * count;
        a.points += w.pointsPerCrane * count;
        r.writeByte(22);
        r.writeShort(count);
        r.writeInt(w.expPerCrane);
        r.writeInt(w.pointsPerCrane);
        r.writeInt(a.level);
        session.send(r);
    }

    static void banhChung(Session session, DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count <= 0 || session.account.count(3, 40) < count) {
            LoginReplies.message(session, "Bạn không có đủ Bánh Chưng");
            return;
        }
        consume(session, 3, 40, count);
        received(session, "Đổi Bánh Chưng", new int[][] {{-1, 1, count * session.world().goldPerCake}});
    }

    /** Request (step, offer): step 0 lists the offers, step 1 takes one for shells (special item 7). */
    static void shells(Session session, DataInputStream in) throws IOException {
        int step = in.readInt();
        int offer = in.readInt();
        int[][] offers = session.world().shellOffers;
        Reply r = new Reply(-80);
        if (step == 0) {
            r.writeByte(0);
            r.writeByte(offers.length);
            for (int[] o : offers) {
                r.writeByte(o[0]);
                r.writeByte(o[1]);
                r.writeInt(o[2]);
                r.writeByte(o[3]);
            }
            session.send(r);
            return;
        }
        int[] o = offers[offer];
        if (session.account.count(6, 7) < o[0]) {
            LoginReplies.message(session, "Bạn không có đủ vỏ sò");
            return;
        }
        session.account.add(6, 7, -o[0]);
        session.account.add(o[1], o[2], o[3]);
        r.writeByte(1);
        r.writeByte(o[0]);
        r.writeByte(o[1]);
        r.writeInt(o[2]);
        r.writeByte(o[3]);
        session.send(r);
    }

    /** -90: asks the player to pick the crane's parts from the bag (answered by -83). */
    public static Reply craneOffer() throws IOException {
        Reply r = new Reply(-90);
        r.writeByte(0);
        r.writeUTF("Hãy chọn các nguyên liệu để gấp Hạc giấy");
        return r;
    }

    /** -83: -1 a picked part not in the bag, 0 not the crane's parts, 1 folded (then -79s and -89). */
    static void craneParts(Session session, DataInputStream in) throws IOException {
        int n = in.readByte();
        java.util.Set<Integer> picked = new java.util.HashSet<>();
        for (int i = 0; i < n; i++) {
            picked.add(in.readInt());
        }
        Account a = session.account;
        Reply r = new Reply(-83);
        for (int id : picked) {
            if (a.count(6, id) <= 0) {
                r.writeByte(-1);
                session.send(r);
                return;
            }
        }
        int[] parts = session.world().craneParts;
        boolean all = picked.size() == parts.length;
        for (int id : parts) {
            all &= picked.contains(id);
        }
        r.writeByte(all ? 1 : 0);
        session.send(r);
        if (all) {
            for (int id : parts) {
                consume(session, 6, id, 1);
            }
            received(session, "Gấp Hạc", new int[][] {{3, 59, 1}});
        }
    }

    static void luckyWheel(Session session, DataInputStream in) throws IOException {
        int version = in.readByte();
        World w = session.world();
        Reply r = new Reply(-92);
        r.writeByte(w.luckyVersion);
        if (version != w.luckyVersion) {
            r.writeByte(w.luckyCells.length / 4);
            for (int[] c : w.luckyCells) {
                r.writeByte(c[0]);
                r.writeShort(c[1]);
                r.writeShort(c[2]);
            }
        }
        session.send(r);
    }

    /** -59: result 1 wins a random cell for spinCost Gold; result 0 (nothing) when the Gold is short. */
    static void spin(Session session) throws IOException {
        World w = session.world();
        Account a = session.account;
        boolean paid = a.gold >= w.spinCost;
        int slot = RANDOM.nextInt(w.luckyCells.length);
        if (paid) {
            a.gold -= w.spinCost;
            int[] c = w.luckyCells[slot];
            a.add(c[0], c[1], c[2]);
        }
        Reply r = new Reply(-59);
        r.writeByte(paid ? 1 : 0);
        r.writeInt(a.gold);
        r.writeInt(a.xu);
        r.writeInt(a.gcoin);
        if (paid) {
            r.writeByte(slot);
        } else {
            r.writeInt(0);
        }
        session.send(r);
    }

    /** 1 Gcoin = 10 Gold less a 10% fee (ExchangeInfoAction's rate); -37 floats both balances. */
    static void gcoin(Session session, DataInputStream in) throws IOException {
        int amount = in.readInt();
        Account a = session.account;
        if (amount <= 0 || a.gcoin < amount) {
            LoginReplies.message(session, "Không đủ Gcoin");
            return;
        }
        int gold = amount * 10 * 9 / 10;
        a.gcoin -= amount;
        a.gold += gold;
        money(session, 3, -amount);
        money(session, 1, gold);
        LoginReplies.message(session, "Đổi thành công " + amount + " Gcoin được " + gold + " Gold");
    }

    static void money(Session session, int currency, int amount) throws IOException {
        Reply r = new Reply(-37);
        r.writeByte(currency);
        r.writeInt(amount);
        session.send(r);
    }

    static void topUpList(Session session) throws IOException {
        Reply r = new Reply(-36);
        for (String[] o : session.world().topUpOptions) {
            for (String s : o) {
                r.writeUTF(s);
            }
        }
        session.send(r);
    }

    /** Billing stand-in: a card is never paid. */
    static void cardTopUp(Session session, DataInputStream in) throws IOException {
        session.world().cardTopUps.add(new String[] {in.readUTF(), in.readUTF(), in.readUTF()});
        LoginReplies.message(session, "Nạp thẻ không thành công: thẻ chưa được thanh toán");
    }

    /** -76: the trade's result for the receiver; the item moves from the giver's bag. */
    public static Reply trade(Account giver, Account taker, int kind, int id, int count) throws IOException {
        Reply r = new Reply(-76);
        if (giver.count(kind, id) < count) {
            r.writeByte(0);
            return r;
        }
        giver.add(kind, id, -count);
        taker.add(kind, id, count);
        r.writeByte(1);
        r.writeByte(kind);
        r.writeShort(id);
        r.writeShort(count);
        return r;
    }

    /** -49 (SMS purchase offer) or -48 (VIP renewal): a text and its option {text, title, number, hint}. */
    public static Reply smsOffer(int type, String text, String[] option) throws IOException {
        Reply r = new Reply(type);
        r.writeUTF(text);
        for (String s : option) {
            r.writeUTF(s);
        }
        return r;
    }
}
