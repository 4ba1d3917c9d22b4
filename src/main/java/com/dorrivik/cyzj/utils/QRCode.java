/*
 * Builds a QR code bitmap from text. encode chooses the smallest version whose data capacity fits
 * the UTF-8 bytes. It writes mode, length and data bits, pads to capacity, splits the result into
 * Reed-Solomon blocks and interleaves them. It then draws the fixed patterns, lays the codeword
 * bits in a zigzag, and tries all 8 masks, keeping the one with the lowest penalty. All steps
 * share the static grid state, so one encode must finish before the grid is read.
 */
package com.dorrivik.cyzj.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;

/**
 * 二维码生成: 字节模式、纠错等级 M、版本 1-10(最多 213 字节), 自动选择罚分最低的掩码。
 */
public class QRCode {

    private static final int MODULE_PX = 8;//每个模块的像素
    private static final int QUIET = 4;//四周留白的模块数

    //纠错等级 M 每块的纠错码字数、块数(下标为版本号)
    private static final int[] ECC_PER_BLOCK = {0, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26};
    private static final int[] NUM_BLOCKS = {0, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5};

    /**
     * Grid for the current symbol, indexed [y][x], where true means dark. isFunction marks
     * fixed-pattern and format cells, which data placement and masking skip. size is the side
     * length in modules.
     */
    private static boolean[][] modules;
    private static boolean[][] isFunction;
    private static int size;

    /**
     * Synchronized because every call rewrites the shared static grid. Text over 213 UTF-8 bytes
     * throws IllegalArgumentException from encode.
     */
    public static synchronized Bitmap createQRCode(String text) {
        encode(text.getBytes(StandardCharsets.UTF_8));
        // For version 1, size is 21, so the width is (21 + 8) * 8 = 232 px. Pixels in the quiet
        // zone map to negative or out-of-range module indices and stay white.
        int width = (size + QUIET * 2) * MODULE_PX;
        int[] pixels = new int[width * width];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x / MODULE_PX - QUIET;
                int my = y / MODULE_PX - QUIET;
                boolean dark = mx >= 0 && my >= 0 && mx < size && my < size && modules[my][mx];
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
        return bitmap;
    }

    private static void encode(byte[] data) {
        int version = 1;
        // Needed bits are the 4-bit mode, the length field (8 bits below version 10, 16 from 10)
        // and 8 per byte. Version 1 holds 16 data codewords (128 bits), so 14 bytes need 124 bits
        // and fit, while 15 bytes move to version 2. Version 10 stops at 213 bytes, and moving
        // past 10 throws.
        while (4 + (version < 10 ? 8 : 16) + data.length * 8 > dataCodewords(version) * 8) {
            version++;
            if (version >= ECC_PER_BLOCK.length) {
                throw new IllegalArgumentException("text too long for QR code");
            }
        }
        //数据位: 模式 0100、长度、数据、终止符, 再用 0xEC 0x11 补满
        int capacity = dataCodewords(version);
        byte[] codewords = new byte[capacity];
        // A one-element array, so appendBits can advance the shared bit count across calls.
        int[] bitLen = {0};
        appendBits(codewords, bitLen, 4, 4);
        appendBits(codewords, bitLen, data.length, version < 10 ? 8 : 16);
        for (byte b : data) {
            appendBits(codewords, bitLen, b & 0xFF, 8);
        }
        // The terminator is up to 4 zero bits, fewer when the data already nearly fills the
        // capacity.
        appendBits(codewords, bitLen, 0, Math.min(4, capacity * 8 - bitLen[0]));
        // Padding starts at the first whole byte after the bits. XOR with 0xEC ^ 0x11 swaps 0xEC
        // and 0x11 on each step, so the pad bytes alternate.
        for (int i = (bitLen[0] + 7) / 8, pad = 0xEC; i < capacity; i++, pad ^= 0xEC ^ 0x11) {
            codewords[i] = (byte) pad;
        }

        // Version 1 gives 21 modules a side, and version 10 gives 57.
        size = version * 4 + 17;
        modules = new boolean[size][size];
        isFunction = new boolean[size][size];
        drawFunctionPatterns(version);
        drawCodewords(addEccAndInterleave(codewords, version));

        // Each mask is applied and scored, then undone by applying it again. The format bits are
        // redrawn first because they count in the penalty. A strict < keeps the lower mask on
        // ties.
        int bestMask = 0;
        int minPenalty = Integer.MAX_VALUE;
        for (int mask = 0; mask < 8; mask++) {
            applyMask(mask);
            drawFormatBits(mask);
            int penalty = penaltyScore();
            if (penalty < minPenalty) {
                minPenalty = penalty;
                bestMask = mask;
            }
            applyMask(mask);//再异或一次即还原
        }
        // After the loop the format area still holds mask 7's bits, so both the mask and its
        // format bits are redrawn for the winner.
        applyMask(bestMask);
        drawFormatBits(bestMask);
    }

    /**
     * Writes the low len bits of val, most significant first, into buf from bit bitLen[0]. For
     * example, bit 10 lands in byte 1 under the mask 0x20. buf must start zeroed, since bits are
     * only ever set.
     */
    private static void appendBits(byte[] buf, int[] bitLen, int val, int len) {
        for (int i = len - 1; i >= 0; i--, bitLen[0]++) {
            if (((val >>> i) & 1) != 0) {
                buf[bitLen[0] >>> 3] |= 0x80 >>> (bitLen[0] & 7);
            }
        }
    }

    /**
     * Counts the modules left for codewords after the function patterns, then divides by 8.
     * Version 1 gives (144 * 1) + 64 = 208 bits, or 26 codewords. Version 10 gives 2944 - 140 - 36
     * = 2768 bits, or 346 codewords.
     */
    private static int rawCodewords(int ver) {
        int result = (16 * ver + 128) * ver + 64;
        if (ver >= 2) {
            int numAlign = ver / 7 + 2;
            result -= (25 * numAlign - 10) * numAlign - 55;
            if (ver >= 7) {
                result -= 36;
            }
        }
        return result / 8;
    }

    private static int dataCodewords(int ver) {
        // Version 1 gives 26 - 10 * 1 = 16 data codewords.
        return rawCodewords(ver) - ECC_PER_BLOCK[ver] * NUM_BLOCKS[ver];
    }

    //分块加 Reed-Solomon 纠错码, 再按列交错
    private static byte[] addEccAndInterleave(byte[] data, int ver) {
        // Blocks split the raw codewords as evenly as possible, and the last raw % numBlocks
        // blocks get one extra data byte. For version 9 there are 292 raw codewords in 5 blocks
        // with 22 ECC bytes each: 3 short blocks take 36 data bytes and 2 long blocks take 37,
        // which makes 182. Every block is stored at the long length, with the ECC right-aligned.
        int numBlocks = NUM_BLOCKS[ver];
        int eccLen = ECC_PER_BLOCK[ver];
        int raw = rawCodewords(ver);
        int numShort = numBlocks - raw % numBlocks;
        int shortLen = raw / numBlocks;
        byte[] divisor = rsDivisor(eccLen);
        byte[][] blocks = new byte[numBlocks][];
        for (int i = 0, k = 0; i < numBlocks; i++) {
            int dataLen = shortLen - eccLen + (i < numShort ? 0 : 1);
            byte[] dat = new byte[dataLen];
            System.arraycopy(data, k, dat, 0, dataLen);
            k += dataLen;
            byte[] ecc = rsRemainder(dat, divisor);
            byte[] block = new byte[shortLen + 1];
            System.arraycopy(dat, 0, block, 0, dataLen);
            System.arraycopy(ecc, 0, block, shortLen + 1 - eccLen, eccLen);
            blocks[i] = block;
        }
        byte[] result = new byte[raw];
        for (int i = 0, k = 0; i < shortLen + 1; i++) {
            for (int j = 0; j < numBlocks; j++) {
                //短块在数据和纠错码之间空了一位
                if (i != shortLen - eccLen || j >= numShort) {
                    result[k++] = blocks[j][i];
                }
            }
        }
        return result;
    }

    /**
     * Builds the generator polynomial as the product of (x - 2^i) for i from 0 to degree - 1 over
     * GF(256). The leading 1 is dropped, and the other coefficients are stored highest first. It
     * starts from the constant 1 in the last slot.
     */
    private static byte[] rsDivisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) gfMultiply(result[j] & 0xFF, root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = gfMultiply(root, 0x02);
        }
        return result;
    }

    /**
     * Polynomial division by shift register: each data byte plus the current head of the remainder
     * gives the factor, and the shifted remainder is XORed with divisor times factor. The final
     * remainder is the ECC.
     */
    private static byte[] rsRemainder(byte[] data, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        for (byte b : data) {
            int factor = (b ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= gfMultiply(divisor[i] & 0xFF, factor);
            }
        }
        return result;
    }

    /**
     * Multiplies in GF(256) modulo 0x11D, bit by bit from the top of y. x and y must be in 0..255.
     */
    private static int gfMultiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    /**
     * Marks a cell as fixed so that data placement and masking leave it alone.
     */
    private static void setFunction(int x, int y, boolean dark) {
        modules[y][x] = dark;
        isFunction[y][x] = true;
    }

    /**
     * Order matters: the timing lines are drawn first, so finders and alignment patterns overwrite
     * them where they cross.
     */
    private static void drawFunctionPatterns(int ver) {
        //定时图案
        for (int i = 0; i < size; i++) {
            setFunction(6, i, i % 2 == 0);
            setFunction(i, 6, i % 2 == 0);
        }
        //三个角的定位图案(含分隔带)
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] f : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int x = f[0] + dx;
                    int y = f[1] + dy;
                    // Rings by Chebyshev distance: 0, 1 and 3 are dark, while 2 and the separator
                    // at 4 are light. The separator cells that would fall outside the grid are
                    // clipped.
                    if (x >= 0 && x < size && y >= 0 && y < size) {
                        int dist = Math.max(Math.abs(dx), Math.abs(dy));
                        setFunction(x, y, dist != 2 && dist != 4);
                    }
                }
            }
        }
        //校正图案
        if (ver >= 2) {
            // Versions 2 to 6 use 2 positions per axis, and versions 7 to 10 use 3. For version 7,
            // size 45 gives a step of 35 / 4 * 2 = 16, so the positions are 6, 22 and 38. For
            // version 2 they are 6 and 18.
            int numAlign = ver / 7 + 2;
            int step = (ver * 4 + numAlign * 2 + 1) / (numAlign * 2 - 2) * 2;
            int[] pos = new int[numAlign];
            pos[0] = 6;
            for (int i = numAlign - 1, p = size - 7; i >= 1; i--, p -= step) {
                pos[i] = p;
            }
            for (int i = 0; i < numAlign; i++) {
                for (int j = 0; j < numAlign; j++) {
                    // Skips the three corner combinations that would overlap the finder patterns.
                    if (i == 0 && j == 0 || i == 0 && j == numAlign - 1 || i == numAlign - 1 && j == 0) {
                        continue;
                    }
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            setFunction(pos[i] + dx, pos[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                        }
                    }
                }
            }
        }
        //先占住格式信息的位置
        drawFormatBits(0);
        //版本信息(版本 7 起)
        if (ver >= 7) {
            // Takes an 18-bit BCH code of the version (the remainder with 0x1F25) and writes it
            // twice, as a 6x3 block next to the top-right finder and its transpose next to the
            // bottom-left one.
            int rem = ver;
            for (int i = 0; i < 12; i++) {
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            int bits = ver << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean bit = ((bits >>> i) & 1) != 0;
                int a = size - 11 + i % 3;
                int b = i / 3;
                setFunction(a, b, bit);
                setFunction(b, a, bit);
            }
        }
    }

    private static void drawFormatBits(int mask) {
        // Builds a 15-bit format word from 2 level bits and a 3-bit mask, a 10-bit BCH remainder
        // with 0x537, and then XOR 0x5412. It is written once around the top-left finder and once
        // split between the other two corners.
        int data = mask;//纠错等级 M 的格式位为 00
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            setFunction(8, i, bit(bits, i));
        }
        setFunction(8, 7, bit(bits, 6));
        setFunction(8, 8, bit(bits, 7));
        setFunction(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            setFunction(14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            setFunction(size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            setFunction(8, size - 15 + i, bit(bits, i));
        }
        // This module is always dark, whatever the mask.
        setFunction(8, size - 8, true);
    }

    private static boolean bit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }

    //从右下角起两列一组, 蛇形填入数据位
    private static void drawCodewords(byte[] data) {
        int i = 0;
        // Pairs of columns run right to left, alternating up and down. Column 6 holds the vertical
        // timing line, so the pair moves to columns 5 and 4. Within a pair the right column is
        // filled before the left.
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    // Cells past the last data bit keep false and are only changed by the mask.
                    if (!isFunction[y][x] && i < data.length * 8) {
                        modules[y][x] = bit(data[i >>> 3], 7 - (i & 7));
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Uses XOR, so applying the same mask twice restores the grid. Function cells are never
     * inverted.
     */
    private static void applyMask(int mask) {
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean invert;
                switch (mask) {
                    case 0: invert = (x + y) % 2 == 0; break;
                    case 1: invert = y % 2 == 0; break;
                    case 2: invert = x % 3 == 0; break;
                    case 3: invert = (x + y) % 3 == 0; break;
                    case 4: invert = (x / 3 + y / 2) % 2 == 0; break;
                    case 5: invert = x * y % 2 + x * y % 3 == 0; break;
                    case 6: invert = (x * y % 2 + x * y % 3) % 2 == 0; break;
                    default: invert = ((x + y) % 2 + x * y % 3) % 2 == 0; break;
                }
                if (invert && !isFunction[y][x]) {
                    modules[y][x] = !modules[y][x];
                }
            }
        }
    }

    //罚分: 连续同色、2x2 同色块、类定位图案、深浅比例
    private static int penaltyScore() {
        // Pass 0 scans rows and pass 1 scans columns, adding 3 for a run of 5 same-coloured
        // modules and 1 for each module beyond that.
        int result = 0;
        int dark = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (int a = 0; a < size; a++) {
                StringBuilder line = new StringBuilder();
                int run = 0;
                for (int b = 0; b < size; b++) {
                    boolean m = pass == 0 ? modules[a][b] : modules[b][a];
                    line.append(m ? '1' : '0');
                    if (b > 0 && m == (pass == 0 ? modules[a][b - 1] : modules[b - 1][a])) {
                        run++;
                        if (run == 5) {
                            result += 3;
                        } else if (run > 5) {
                            result++;
                        }
                    } else {
                        run = 1;
                    }
                }
                // Padding each line with four light modules at both ends lets a finder-like
                // 1011101 at an edge count. Each match adds 40 once, even if both sides are light.
                String s = "0000" + line + "0000";
                for (int k = s.indexOf("1011101"); k >= 0; k = s.indexOf("1011101", k + 1)) {
                    if (s.startsWith("0000", k + 7) || k >= 4 && s.startsWith("0000", k - 4)) {
                        result += 40;
                    }
                }
            }
        }
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (modules[y][x]) {
                    dark++;
                }
                if (x < size - 1 && y < size - 1 && modules[y][x] == modules[y][x + 1]
                        && modules[y][x] == modules[y + 1][x] && modules[y][x] == modules[y + 1][x + 1]) {
                    result += 3;
                }
            }
        }
        int total = size * size;
        // Adds 10 for each full 5% that the dark share is away from 50%. For 441 modules with 220
        // dark: (10 + 440) / 441 = 1, which gives 0. With 264 dark: 1310 / 441 = 2, which gives
        // 10.
        result += (Math.abs(dark * 20 - total * 10) + total - 1) / total * 10 - 10;
        return result;
    }
}
