package standin;

import java.util.ArrayList;
import java.util.List;

/** One player of the stand-in world. */
public class Account {
    public final int id;
    public final String user;
    public String pass;
    public int level = 1;
    public int gold = 5000;
    public int xu = 50;
    public int gcoin = 0;
    public int exp = 0;
    /** The game chosen from the social menu (-67), 0 on the farm. */
    public int mode;
    /** Per farm spot: pot id or -1 (no pot). The farm has rows of 6. */
    public short[] pots = {1, 1, 1, 1, 1, 1, -1, -1, -1, -1, -1, -1};
    /** Per farm spot: flower id growing in the pot, or -1. */
    public short[] flowers = {1, 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /** Animals/fish on the farm: catalog-2 ids. */
    public List<Short> animals = new ArrayList<>();
    /** Inventory: {kind (catalog type), id, count}. */
    public List<int[]> items = new ArrayList<>();

    public Account(int id, String user, String pass) {
        this.id = id;
        this.user = user;
        this.pass = pass;
        animals.add((short) 1);
        items.add(new int[] {0, 1, 5});
        items.add(new int[] {1, 1, 2});
        items.add(new int[] {5, 1, 3});
    }
}
