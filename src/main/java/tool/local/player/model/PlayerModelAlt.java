package tool.local.player.model;

/**
 * Has no fields or methods; instances carry no state beyond Object's own.
 */
public class PlayerModelAlt {
}
