package unnamed;

/** An avatar owned by the player (type 7). */
public final class AvatarItem extends Item {
}
