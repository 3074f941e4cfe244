package tool.local.player.ad;

/**
 * 广告关闭事件
 */
public class AdCloseEvent {
}
