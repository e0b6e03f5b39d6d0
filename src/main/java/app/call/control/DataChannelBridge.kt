/*
 * Attaches an observer to a WebRTC data channel and forwards its open/closed transitions and
 * incoming messages to the listener on the main thread. Each callback reads the listener when it
 * fires, so events that arrive while it is null are dropped. The data each callback needs is taken
 * from the channel before the block is posted through runOnMain.
 */
package app.call.control

import app.call.control.ThreadUtils.runOnMain
import app.call.log.Logger
import io.hce.rtcengine.DataListener
import io.hce.rtcengine.DataListener.ChannelState
import io.hce.rtcengine.EngineBase
import org.webrtc.DataChannel

/**
 * WebRTC [DataChannel] 의 상태 변화와 수신 데이터를 [DataListener] 로 메인 스레드에서 전달한다.
 */
class DataChannelBridge(cId: String) : EngineBase() {
    fun setBufferSize(bufferSize: Int) {
        // 미사용
    }

    fun attachObserver(dataChannel: DataChannel) {
        dataChannel.registerObserver(object : DataChannel.Observer {
            override fun onBufferedAmountChange(previousAmount: Long) {
                Logger.debug("onBufferedAmountChange : $previousAmount")
            }

            override fun onStateChange() {
                listener?.let { l ->
                    val state = dataChannel.state()
                    runOnMain {
                        if (state == DataChannel.State.OPEN) {
                            Logger.info("DataChannelListener.onStateChanged : $state")
                            l.onStateChanged(ChannelState.OPEN)
                        } else if (state == DataChannel.State.CLOSED) {
                            Logger.info("DataChannelListener.onStateChanged : $state")
                            l.onStateChanged(ChannelState.CLOSED)
                        }
                    }
                }
            }

            override fun onMessage(buffer: DataChannel.Buffer?) {
                Logger.verbose("onMessage")
                listener?.let { l ->
                    if (buffer != null) {
                        Logger.debug("Buffer is not null")
                        buffer.data?.let { byteBuffer ->
                            val bytes = ByteArray(byteBuffer.remaining())
                            byteBuffer.get(bytes)
                            runOnMain {
                                l.onData(bytes)
                            }
                        }
                    }
                }
            }
        })
    }
}
