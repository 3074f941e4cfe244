package tool.local.player.ad;

/**
 * 弹窗广告关闭事件
 */
public class AdDialogCloseEvent {
}
