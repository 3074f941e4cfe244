/*
 * Converts the picked media to raw 16 kHz mono 16-bit PCM, hands that file to the platform speech
 * recognizer as its audio source, and shows the first transcript, which the copy button puts on
 * the clipboard. startProcess runs the export, and onProcessSuccess receives the saved path and
 * starts recognition. Only one recognizer is held at a time: it is destroyed before a new one is
 * made and again in onDestroy.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.TextView
import android.widget.Toast
import com.melrivel.pickmedialib.MediaModel
import com.talvivio.talvivio.kbdwry.App
import com.talvivio.talvivio.kbdwry.R
import java.io.File

/** 音频转文字：ffmpeg 转成 16k 单声道 PCM，交给系统语音识别读取，结果可复制 */
class TextActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity(Intent(context, TextActivity::class.java).putExtra("Video", model.path))
        }
    }

    override val actionText = "识别"
    /**
     * Held so that a rerun can destroy the previous recognizer and onDestroy can release the last
     * one; it stays null until the first successful export.
     */
    private var recognizer: SpeechRecognizer? = null
    private val textView by lazy { findViewById<TextView>(R.id.tv_text) }

    override fun getLayoutId(): Int = R.layout.activity_text

    override fun init() {
        super.init()
        topBar.setTitle("音频转文字")
        findViewById<TextView>(R.id.copy).setOnClickListener {
            // An empty transcript gives a tip instead of copying an empty string; this covers both
            // no result yet and a result list without text.
            if (textView.text.isEmpty()) {
                showTopBarMessage(topBar, "还没有识别结果")
            } else {
                App.getInstance().copyToClipboard(textView.text.toString())
                Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun startProcess() {
        // -ac 1 -ar 16000 -f s16le give headerless little-endian 16-bit mono at 16 kHz, which must
        // match the channel-count, encoding and sampling-rate extras passed to the recognizer; the
        // fixed cache file name means each run overwrites the last.
        export(File(cacheDir, "speech.pcm").path, "-ac", "1", "-ar", "16000", "-f", "s16le")
    }

    override fun onProcessSuccess(savePath: String) {
        showProgressLoading("正在识别")
        recognizer?.destroy()
        recognizer = SpeechRecognizer.createSpeechRecognizer(this).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onResults(results: Bundle) {
                    hideLoading()
                    // Only the top hypothesis is shown; a missing result list sets an empty text.
                    textView.text = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: ""
                }

                override fun onError(error: Int) {
                    hideLoading()
                    // The numeric SpeechRecognizer error code goes into the failure message.
                    onProcessFailure("识别失败（$error）")
                }

                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
                .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE,
                    ParcelFileDescriptor.open(File(savePath), ParcelFileDescriptor.MODE_READ_ONLY))
                .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, 1)
                .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
                .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 16000))
        }
    }

    override fun onDestroy() {
        recognizer?.destroy()
        super.onDestroy()
    }
}
