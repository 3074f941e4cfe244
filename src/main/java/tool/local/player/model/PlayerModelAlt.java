package tool.local.player.model;

/**
 * EventBus event posted once picked files have been copied into the local player's folders.
 */
public class PlayerModelAlt {
}
