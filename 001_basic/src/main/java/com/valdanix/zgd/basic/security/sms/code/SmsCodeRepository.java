package com.valdanix.zgd.basic.security.sms.code;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * 短信验证码存取：以手机号为键存入 Redis，到期自动删除
 * <p>
 * The code request and the sign-in need not share a session, so an app can ask for a code and
 * sign in with it in two unrelated requests. A newer code for the same mobile replaces the older.
 */
public class SmsCodeRepository {

    private static final String KEY_PREFIX = "SMS_CODE:";

    private final RedisTemplate redisTemplate;

    public SmsCodeRepository(RedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    @SuppressWarnings("unchecked")
    public void save(String mobile, Code code) {
        long seconds = Duration.between(LocalDateTime.now(), code.getExpireTime()).getSeconds();
        redisTemplate.opsForValue().set(KEY_PREFIX + mobile, code, Math.max(seconds, 1), TimeUnit.SECONDS);
    }

    /**
     * Null when there is no code for the mobile, or it has already been removed by Redis.
     */
    @SuppressWarnings("unchecked")
    public Code get(String mobile) {
        Object code = redisTemplate.opsForValue().get(KEY_PREFIX + mobile);
        return code instanceof Code ? (Code) code : null;
    }

    @SuppressWarnings("unchecked")
    public void remove(String mobile) {
        redisTemplate.delete(KEY_PREFIX + mobile);
    }
}
