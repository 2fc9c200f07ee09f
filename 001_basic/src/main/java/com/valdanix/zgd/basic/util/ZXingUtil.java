/*
 * Renders text as a QR code: ZXing encodes it into a bit matrix, the matrix is painted into an RGB
 * image, a logo is optionally pasted at the centre, and ImageIO writes the file in a format taken
 * from its extension. Failures are logged and returned as false rather than thrown, so callers
 * must check the result.
 */
package com.valdanix.zgd.basic.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 二维码生成工具
 */
public class ZXingUtil {

    private static final Logger log = LoggerFactory.getLogger(ZXingUtil.class);

    /**
     * 生成二维码图片并写入文件，格式取文件扩展名（无扩展名时为jpg），上级目录不存在时自动创建。
     * logoPath指向存在的图片时，在中心叠加边长为二维码1/5的logo；为空或文件不存在时不加logo。
     *
     * @return 写入成功返回true，内容为空或生成、写入失败返回false
     */
    public static boolean encodeQRCodeImage(String content, String charset, String imagePath, int width, int height, String logoPath) {
        if (content == null || content.isEmpty() || imagePath == null) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // A null charset falls back to UTF-8.
            hints.put(EncodeHintType.CHARACTER_SET, charset == null ? "UTF-8" : charset);
            // High error correction keeps the code readable when the logo covers its centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Keeps a quiet zone one module wide around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // RGB without alpha, so the JPEG writer accepts it.
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            // The image takes its size from the matrix; each set module becomes a black pixel and
            // each clear one a white pixel.
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            if (logoPath != null && !logoPath.isEmpty()) {
                File logoFile = new File(logoPath);
                // A missing logo only logs a warning, and the code is still written without it.
                if (logoFile.isFile()) {
                    insertLogo(image, logoFile);
                } else {
                    log.warn("二维码logo不存在:{}", logoPath);
                }
            }

            File imageFile = new File(imagePath);
            // Resolving to an absolute path gives a bare name such as "qr.png" a parent folder, so
            // the folder check covers it too.
            File parent = imageFile.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                log.error("创建二维码目录失败:{}", parent);
                return false;
            }
            String name = imageFile.getName();
            int dot = name.lastIndexOf('.');
            // For "out/qr.PNG" the format is "png"; for "qr" or "qr." it falls back to "jpg".
            String format = dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase() : "jpg";
            // ImageIO returns false when it has no writer for the format, for example "txt".
            if (!ImageIO.write(image, format, imageFile)) {
                log.error("不支持的图片格式:{}", format);
                return false;
            }
            return true;
        } catch (WriterException | IOException | IllegalArgumentException e) {
            log.error("生成二维码失败:{}", imagePath, e);
            return false;
        }
    }

    private static void insertLogo(BufferedImage image, File logoFile) throws IOException {
        BufferedImage logo = ImageIO.read(logoFile);
        if (logo == null) {
            log.warn("无法读取二维码logo:{}", logoFile);
            return;
        }
        // For a 300x300 code the logo is 60x60 at (120,120), and the frame starts at (116,116)
        // with side 68 and corner arcs of 12.
        int logoWidth = image.getWidth() / 5;
        int logoHeight = image.getHeight() / 5;
        int x = (image.getWidth() - logoWidth) / 2;
        int y = (image.getHeight() - logoHeight) / 2;
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // A white rounded frame around the logo separates it from the modules.
            RoundRectangle2D frame = new RoundRectangle2D.Float(x - 4, y - 4, logoWidth + 8, logoHeight + 8, 12, 12);
            g.setColor(Color.WHITE);
            g.fill(frame);
            // The logo is stretched to the square without keeping its aspect ratio, and it is
            // drawn after the white fill so its transparent parts show white.
            g.drawImage(logo.getScaledInstance(logoWidth, logoHeight, Image.SCALE_SMOOTH), x, y, null);
            g.setStroke(new BasicStroke(2f));
            g.setColor(Color.LIGHT_GRAY);
            // The grey outline is drawn last so that it lies over the logo's edge.
            g.draw(frame);
        } finally {
            g.dispose();
        }
    }
}
