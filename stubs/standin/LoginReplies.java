/*
 * Registers handlers for the session requests and answers each from the World and the session's
 * Account, sending Reply objects. Login compares the user name and password exactly and stores the
 * account on the session, which later handlers such as farm and autoHarvest read. Register and
 * forgot password only answer with a -50 text; forgot password sends nothing else. Each image
 * comes back as a blank, fully transparent ARGB PNG whose height is frame height times frames.
 * Each catalog is a fixed table, and an unknown catalog type gets no reply. The farm reply falls
 * back to the asker's own account for an unknown id. It adds the inventory only for the own farm,
 * and for that farm it runs auto-harvest after sending.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import unnamed.FarmController;

/**
 * Session replies: key, login (-3), register, forgot password, logout, the images (-68/-69), the
 * catalogs (-4/-5) and a player's farm (-7), in the layouts GameMessageHandler reads. Messages
 * the client shows come as -50.
 */
public final class LoginReplies {
    /** Image slots of ResourceBank.loadSprites: frame width, frame height, frames (stacked down). */
    static final int[][] IMAGES = {
        {31, 31, 4}, {22, 22, 4}, {33, 30, 4}, {30, 20, 4}, {21, 21, 4}, {22, 22, 4}, {17, 17, 4},
        {16, 16, 1}, {21, 21, 4}, {21, 21, 4}, {22, 22, 4},
        {16, 16, 1}, {16, 16, 1}, {16, 16, 1}, {16, 16, 1}, {16, 16, 1}, {16, 16, 1}, {16, 16, 1},
    };
    static final String[] CATALOGS = {"Hoa", "Chậu", "Vật nuôi", "Đồ chơi", "Sâu", "Phân bón", "Đặc biệt", "Hình đại diện"};
    /** Names in the animal (2), worm (4) and special item (6) catalogs. */
    public static final String[] ANIMALS = {"Cá vàng", "Cá chép", "Rùa", "Cá hề", "Cá ngựa", "Sao biển", "Mực", "Cá heo", "Nàng tiên cá"};
    public static final String[] WORMS = {"Sâu xanh", "Sâu đỏ"};
    public static final String[] SPECIAL_ITEMS = {"Hỏa Nguyên", "Kim Nguyên", "Mộc Nguyên", "Thổ Nguyên", "Thủy Nguyên", "Vây cá mập", "Vỏ sò"};

    private LoginReplies() {
    }

    public static void install(StandInServer s) {
        s.on(FarmController.KEY, (session, in) -> session.clientKey = in.readInt());
        s.on(FarmController.LOGIN, LoginReplies::login);
        s.on(FarmController.REGISTER, LoginReplies::register);
        s.on(FarmController.FORGOT_PASSWORD, LoginReplies::forgotPassword);
        s.on(FarmController.LOGOUT, (session, in) -> session.close());
        s.on(FarmController.READY, LoginReplies::imageList);
        s.on(FarmController.BIG_IMAGE, LoginReplies::image);
        s.on(FarmController.CATALOGS, LoginReplies::catalogList);
        s.on(FarmController.ITEM_TYPE, (session, in) -> catalog(session, in.readByte()));
        s.on(FarmController.FARM, (session, in) -> farm(session, in.readInt()));
    }

    public static void message(Session session, String text) throws IOException {
        Reply r = new Reply(-50);
        r.writeUTF(text);
        session.send(r);
    }

    static void login(Session session, DataInputStream in) throws IOException {
        String user = in.readUTF();
        String pass = in.readUTF();
        Account a = session.world().account(user);
        if (a == null || !a.pass.equals(pass)) {
            message(session, "Sai tên tài khoản hoặc mật khẩu");
            return;
        }
        session.account = a;
        Reply r = new Reply(-3);
        r.writeInt(a.id);
        r.writeInt(a.level);
        r.writeInt(a.gold);
        r.writeInt(a.xu);
        r.writeInt(a.gcoin);
        r.writeInt(a.avatar); // avatar icon + 1 (avatar ids count from 1)
        r.writeInt(a.exp);
        r.writeUTF(a.hint);
        r.writeUTF(a.hint2);
        r.writeUTF(a.place);
        r.writeByte(a.age);
        r.writeUTF(a.user); // tag
        r.writeInt(0); // extra
        r.writeInt(0); // rank
        r.writeInt(a.reputation); // points (DV)
        session.send(r);
    }

    static void register(Session session, DataInputStream in) throws IOException {
        String user = in.readUTF();
        String pass = in.readUTF();
        if (session.world().register(user, pass) == null) {
            message(session, "Tài khoản đã tồn tại");
        } else {
            message(session, "Đăng ký thành công, bạn hãy đăng nhập");
        }
    }

    static void forgotPassword(Session session, DataInputStream in) throws IOException {
        String user = in.readUTF();
        if (session.world().account(user) == null) {
            message(session, "Tài khoản không tồn tại");
        } else {
            message(session, "Mật khẩu đã được gửi cho bạn");
        }
    }

    static void imageList(Session session, DataInputStream in) throws IOException {
        Reply r = new Reply(-68);
        r.writeByte(IMAGES.length);
        for (int i = 0; i < IMAGES.length; i++) {
            r.writeShort(i);
            r.writeShort(session.world().imageVersions[i]);
        }
        session.send(r);
    }

    static void image(Session session, DataInputStream in) throws IOException {
        int index = in.readShort();
        int[] size = IMAGES[index];
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size[0], size[1] * size[2], BufferedImage.TYPE_INT_ARGB), "png", png);
        byte[] bytes = png.toByteArray();
        Reply r = new Reply(-69);
        r.writeShort(index);
        r.writeShort(session.world().imageVersions[index]);
        r.writeShort(bytes.length);
        r.write(bytes);
        session.send(r);
    }

    static void catalogList(Session session, DataInputStream in) throws IOException {
        Reply r = new Reply(-4);
        r.writeByte(CATALOGS.length);
        for (int i = 0; i < CATALOGS.length; i++) {
            r.writeByte(i);
            r.writeUTF(CATALOGS[i]);
            r.writeInt(session.world().catalogVersions[i]);
        }
        session.send(r);
    }

    /** -5: one catalog, in the layout of GameMessageHandler's read*Items for that type. */
    static void catalog(Session session, int type) throws IOException {
        Reply r = new Reply(-5);
        r.writeByte(type);
        switch (type) {
            case 0: { // flowers
                String[] names = {"Hoa hồng", "Hoa cúc", "Hoa lan"};
                r.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    r.writeShort(i + 1); // id
                    r.writeUTF(names[i]);
                    r.writeShort(1 + i); // level
                    r.writeShort(0); // cost
                    r.writeInt(100 * (i + 1)); // gold price
                    r.writeInt(0); // xu price
                    r.writeShort(10); // harvest count
                    r.writeShort(0); // lock value
                    r.writeInt(3600); // grow time
                    r.writeShort(3); // steal limit
                    r.writeInt(ShopReplies.sellPrice(i + 1)); // sell price (an int: Hoa lan's needs one)
                    r.writeShort(5); // exp
                }
                for (int i = 0; i < names.length; i++) {
                    r.writeByte(0);
                    r.writeShort(i + 1); // icon
                    r.writeUTF("Hạt giống " + names[i]);
                }
                for (int i = 0; i < names.length; i++) {
                    r.writeShort(4); // frames
                }
                break;
            }
            case 1: { // pots
                String[] names = {"Chậu đất", "Chậu sứ", "Chậu ngọc"};
                r.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    r.writeShort(i + 1);
                    r.writeUTF(names[i]);
                    r.writeShort(0);
                    r.writeInt(200 * (i + 1));
                    r.writeInt(0);
                    r.writeShort(0);
                    r.writeShort(5 * i);
                    r.writeShort(5 * i);
                }
                for (String n : names) {
                    r.writeUTF(n);
                }
                break;
            }
            case 2: { // animals
                String[] names = ANIMALS;
                r.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    r.writeByte(i + 1);
                    r.writeUTF(names[i]);
                    r.writeInt(300 * (i + 1));
                    r.writeInt(0);
                    r.writeShort(100); // max range
                    r.writeByte(1); // speed
                    r.writeShort(1); // food: worm id
                    r.writeByte(0);
                    r.writeByte(0);
                    r.writeUTF(names[i]);
                }
                break;
            }
            case 3: { // toys (40 bánh chưng, 59 crane, 67 lucky box)
                int[] ids = {5, 40, 59, 67};
                String[] names = {"Hạc trắng", "Bánh chưng", "Hạc giấy", "Hộp quà may mắn"};
                r.writeShort(ids.length);
                for (int i = 0; i < ids.length; i++) {
                    r.writeByte(ids[i]);
                    r.writeShort(0);
                    r.writeUTF(names[i]);
                    r.writeInt(100);
                    r.writeInt(0);
                }
                for (String n : names) {
                    r.writeUTF(n);
                }
                break;
            }
            case 4: { // worms
                String[] names = WORMS;
                r.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    r.writeByte(i + 1);
                    r.writeShort(0);
                    r.writeUTF(names[i]);
                    r.writeInt(50);
                    r.writeInt(0);
                    r.writeByte(1 + i);
                }
                for (String n : names) {
                    r.writeUTF(n);
                }
                break;
            }
            case 5: { // fertilizers
                String[] names = {"Phân thường", "Phân tốt"};
                r.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    r.writeByte(i + 1);
                    r.writeShort(0);
                    r.writeUTF(names[i]);
                    r.writeByte(1 + i);
                    r.writeInt(80 * (i + 1));
                    r.writeInt(0);
                }
                for (String n : names) {
                    r.writeUTF(n);
                }
                for (int i = 0; i < names.length; i++) {
                    r.writeShort(10 * (i + 1));
                }
                break;
            }
            case 6: { // special items
                String[] names = SPECIAL_ITEMS;
                r.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    r.writeByte(i + 1);
                    r.writeUTF(names[i]);
                    r.writeUTF(names[i]);
                    r.writeInt(0);
                    r.writeInt(10);
                }
                break;
            }
            case 7: { // avatars
                String[] names = {"Nông dân", "Tiểu thư", "Hiệp sĩ"};
                int[] ids = {1, 2, 300}; // avatar ids are shorts
                r.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    r.writeShort(ids[i]);
                    r.writeUTF(names[i]);
                    r.writeInt(0);
                    r.writeInt(20);
                    r.writeShort(ids[i]);
                }
                for (String n : names) {
                    r.writeUTF(n);
                }
                break;
            }
            default:
                return;
        }
        session.send(r);
    }

    /** -7: the farm of a player (the asker's own when the id is unknown); own inventory appended. */
    public static void farm(Session session, int playerId) throws IOException {
        Account a = session.world().account(playerId);
        if (a == null) {
            a = session.account;
        }
        Reply r = new Reply(-7);
        r.writeInt(a.id);
        r.writeShort(a.pots.length);
        for (int i = 0; i < a.pots.length; i++) {
            r.writeShort(a.pots[i]);
            if (a.pots[i] != -1) {
                r.writeShort(a.flowers[i]);
                if (a.flowers[i] != -1) {
                    FarmReplies.writeCrop(r, a, i);
                }
            }
        }
        r.writeShort(a.animals.size());
        for (short id : a.animals) {
            r.writeShort(id);
            r.writeBoolean(FarmExtraReplies.hungry(a, id));
        }
        r.writeShort(0);
        for (int i = 0; i < a.pots.length - 6; i++) {
            r.writeShort(a.decor[i]); // decorations
        }
        if (a == session.account) {
            r.writeShort(a.items.size());
            for (int[] item : a.items) {
                r.writeByte(item[0]);
                r.writeShort(item[1]);
                r.writeShort(item[2]);
            }
        }
        session.send(r);
        if (a == session.account) {
            FarmReplies.autoHarvest(session);
        }
    }
}
