package tool.local.player.model;

/**
 * Has no fields or methods; only the implicit public no-argument constructor exists.
 */
public class PlayerModel {
}
