package tool.local.player.model;

/**
 * EventBus event: the local player list reloads its shown tab (MediaAddFragment.refresh).
 */
public class PlayerModel {
}
