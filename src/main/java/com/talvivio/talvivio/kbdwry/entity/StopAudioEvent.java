package com.talvivio.talvivio.kbdwry.entity;

/**
 * 停止试听事件
 */
public class StopAudioEvent {
}
