package com.valdanix.zgd.basic.mq;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description: mqtt消息状态回调类
 */
@Component
public class MessageCallback implements MqttCallback {

    private static final Logger log = LoggerFactory.getLogger(MessageCallback.class);



    /**
     * Blocks the client callback thread until reconnected, interrupted or 10000 attempts fail. Waits: attempts
     * 1-5 sleep 5 s, 6-10 sleep 10 s, later ones 60 s, so 25 + 50 + 9990*60 s, about 6.9 days in
     * the worst case.
     */
    @Override
    public void connectionLost(Throwable cause) {
        System.out.println("mqtt服务断开连接！！！");
        //mqtt服务断开连接，断线重连
        //最多尝试10000次连接服务，前5次连接时间间隔为5秒，5-10次间隔为10秒，之后间隔为1分钟
        for (int i = 0;i<10000;i++){
            System.out.println("第【" + (i+1) + "】次尝试连接MQTT服务");
            boolean connected = MqttServices.connect(false);
            //连接成功,跳出本次循环
            if(connected){
                System.out.println("mqtt服务重连成功！！！");
                break;
            }else{
                try {
                    if(i<5){
                        Thread.sleep(5000);
                    }else if(i >= 5 && i < 10){
                        Thread.sleep(10000);
                    }else{
                        Thread.sleep(60000);
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the retry loop and keeps the thread's interrupt status set.
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
                // Printed only after the last attempt and its 60 s sleep.
                if(i==9999){
                    System.out.println("mqtt服务重连失败！！！");
                }
            }

        }
    }

    /**
    * @Description: Called when delivery for a message has been completed, and all acknowledgments have been received.
    * @Param: [token]
    * @return: void
    */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

    /**
     * @Description: 接收来自设备的消息，校验主题后交由线程处理
     * @Param: [topic, message]
     * @return: void
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        //主题由 [一级主题]/[二级主题]/[三级主题] 组成
        String []subTopics =topic.split("/");
        // split drops trailing empty strings, so "GW/ABC123/" yields two parts and is rejected
        // like any other non-three-level topic.
        if(subTopics.length != 3){
            System.out.println("无效主题,主题必须为三级主题！");
            return;
        }
        //验证一级主题 只支持ND、GW
        if(!("GW".equals(subTopics[0]) || "ND".equals(subTopics[0]))){
            System.out.println("一级主题无效，一级主题只支持ND、GW");
            return;
        }

        //验证二级主题 长度必须为6
        if(subTopics[1].length() != 6){
            System.out.println("二级主题无效");
            return;
        }
        //三级主题为set_para时不处理
        if("set_para".equals(subTopics[2])) {
            return;
        }
        // 线程处理MqttAiot信息上报
        MyPayloadService myPayloadService = new MyPayloadService(topic,message.getPayload());
        // Each accepted message gets its own new thread, so this callback returns without waiting
        // for parsing or database work.
        myPayloadService.start();
    }
}
