/*
 * Opens an RFCOMM socket to a Bluetooth device on a new thread and writes byte arrays to it.
 * Progress goes to the caller's handler as messages with RealTimeService codes: state changes, the
 * device name, a failed connect and a lost connection. connect and write both lock the instance.
 * connect closes any earlier socket and marks the state as connecting before the background thread
 * starts.
 */
package ddjy.com.gasstation_app.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ddjy.com.gasstation_app.service.RealTimeService;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印机连接: an RFCOMM serial-port socket, reported to the handler with RealTimeService's
 * message codes.
 */
public class BluetoothService {
    /**
     * The standard Serial Port Profile UUID, the service record that serial Bluetooth devices
     * advertise.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private final Handler handler;
    /**
     * Volatile because the connect thread writes it while other threads read it through getState
     * and write.
     */
    private volatile int state = STATE_NONE;
    private BluetoothSocket socket;
    private OutputStream out;

    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
    }

    public int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        // arg1 carries the new state; arg2 is unused and set to -1.
        handler.obtainMessage(RealTimeService.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * 连接设备, off the caller's thread
     */
    public synchronized void connect(final BluetoothDevice device) {
        close();
        setState(STATE_CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    s.connect();
                    // Set under the instance lock so that write, which holds the same lock, sees
                    // socket and out assigned together.
                    synchronized (BluetoothService.this) {
                        socket = s;
                        out = s.getOutputStream();
                    }
                } catch (IOException e) {
                    // Reset directly rather than through setState, so no state-change message
                    // accompanies the unable-to-connect message.
                    state = STATE_NONE;
                    handler.sendEmptyMessage(RealTimeService.MESSAGE_UNABLE_CONNECT);
                    return;
                }
                Message msg = handler.obtainMessage(RealTimeService.MESSAGE_DEVICE_NAME);
                Bundle bundle = new Bundle();
                bundle.putString(RealTimeService.DEVICE_NAME, device.getName());
                msg.setData(bundle);
                handler.sendMessage(msg);
                // Sent after the device-name message, so the handler receives the name before the
                // connected state.
                setState(STATE_CONNECTED);
            }
        }).start();
    }

    /**
     * 发送数据 to the printer, in the order of the calls
     */
    public synchronized void write(byte[] data) {
        // Data written before the connect thread finishes is dropped, not queued.
        if (state != STATE_CONNECTED) return;
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            // After a failed write the state is none, so later writes are dropped until connect is
            // called again.
            close();
            handler.sendEmptyMessage(RealTimeService.MESSAGE_CONNECTION_LOST);
        }
    }

    private void close() {
        state = STATE_NONE;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }
}
