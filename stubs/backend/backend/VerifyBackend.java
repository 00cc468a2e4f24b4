/*
 * Stand-in for the verification server, which cannot be had here: a NanoHTTPD server on
 * 127.0.0.1 that answers the SDK's form posts under /splc/androidSdk/appUserAuth/ with JSON in the
 * DTOs' field names. Its caller hands it the registry (ID numbers with names and portraits, known
 * organ ids); all other state is kept in memory and every answer is computed from the request.
 */
package backend;

import com.google.gson.Gson;

import fi.iki.elonen.NanoHTTPD;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

public class VerifyBackend extends NanoHTTPD {

    private static final String PREFIX = "/splc/androidSdk/appUserAuth/";
    /** The least share of the 64 difference-hash bits two faces must have in common. */
    private static final double PASS_SCORE = 0.85;

    private final Set<String> organIds;
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, byte[]> portraits = new HashMap<>();
    /** yhid to the ID number whose face compare it passed, and to its uploaded recording. */
    private final Map<String, String> compared = new HashMap<>();
    private final Map<String, byte[]> recordings = new HashMap<>();
    /** AUTHID to ID number, and yhid to its AUTHID. */
    private final Map<String, String> auths = new HashMap<>();
    private final Map<String, String> userAuths = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();

    public VerifyBackend(Set<String> organIds) throws IOException {
        super("127.0.0.1", 0);
        this.organIds = organIds;
        start(SOCKET_READ_TIMEOUT, true);
    }

    public void addPerson(String idCardNum, String name, byte[] portrait) {
        names.put(idCardNum, name);
        portraits.put(idCardNum, portrait);
    }

    /** The user a code from getMyCode was issued to. */
    public String userOfCode(String uuidCode) {
        return codes.get(uuidCode);
    }

    /** A client that sends every request, whatever its address, to this server. */
    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(getListeningPort()).build())
                .build())).build();
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        Map<String, String> p = new HashMap<>();
        try {
            session.parseBody(files);
            for (Map.Entry<String, List<String>> param : session.getParameters().entrySet()) {
                p.put(param.getKey(), param.getValue().get(0));
            }
            Map<String, String> reply = answer(session.getUri().replace(PREFIX, ""), p, files);
            if (reply == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such endpoint");
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json", new Gson().toJson(reply));
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
        }
    }

    private Map<String, String> answer(String endpoint, Map<String, String> p, Map<String, String> files) throws IOException {
        String yhid = p.get("yhid");
        String sfzh = p.get("sfzh");
        switch (endpoint) {
            case "checkSupport": {
                boolean known = organIds.contains(p.get("organId"));
                Map<String, String> reply = result(true, known ? "支持认证" : "机构未开通认证");
                reply.put("isTrue", String.valueOf(known));
                return reply;
            }
            case "portraitCompare":
            case "identityCompare": {
                boolean nameMatches = names.containsKey(sfzh) && names.get(sfzh).equals(p.get("xm"));
                double score = nameMatches ? similarity(Base64.getDecoder().decode(p.get("photo")), portraits.get(sfzh)) : 0;
                boolean passed = score >= PASS_SCORE;
                Map<String, String> reply = result(passed, !nameMatches ? "姓名与身份证号不符" : passed ? "比对通过" : "人脸比对未通过");
                if (endpoint.equals("portraitCompare")) {
                    reply.put("data1", String.valueOf(score));
                    if (passed) {
                        compared.put(yhid, sfzh);
                    }
                }
                return reply;
            }
            case "uploadAudioFile": {
                byte[] audio = files.containsKey("inputStream") ? Files.readAllBytes(new File(files.get("inputStream")).toPath()) : new byte[0];
                boolean amr = new String(Arrays.copyOf(audio, 5), "ISO-8859-1").equals("#!AMR");
                if (amr) {
                    recordings.put(yhid, audio);
                }
                return result(amr, amr ? "上传成功" : "录音格式错误");
            }
            case "auth": {
                if (sfzh == null || !sfzh.equals(compared.get(yhid))) {
                    return result(false, "人脸比对未通过");
                }
                if (!recordings.containsKey(yhid)) {
                    return result(false, "未上传录音");
                }
                compared.remove(yhid);
                recordings.remove(yhid);
                String authId = UUID.randomUUID().toString();
                auths.put(authId, sfzh);
                userAuths.put(yhid, authId);
                Map<String, String> reply = identity(sfzh, "认证成功");
                reply.put("AUTHID", authId);
                return reply;
            }
            case "getUserinfoByAuthid": {
                String idCardNum = auths.get(p.get("authId"));
                return idCardNum == null ? result(false, "认证ID不存在") : identity(idCardNum, "查询成功");
            }
            case "getMyCode": {
                if (!userAuths.containsKey(yhid)) {
                    return result(false, "用户未实名认证");
                }
                String code = UUID.randomUUID().toString();
                codes.put(code, yhid);
                Map<String, String> reply = result(true, "获取成功");
                reply.put("uuidCode", code);
                return reply;
            }
            default:
                return null;
        }
    }

    private static Map<String, String> result(boolean success, String message) {
        Map<String, String> reply = new HashMap<>();
        reply.put("RESULT", String.valueOf(success));
        reply.put("MSG", message);
        return reply;
    }

    private Map<String, String> identity(String idCardNum, String message) {
        Map<String, String> reply = result(true, message);
        reply.put("XM", names.get(idCardNum));
        reply.put("SFZH", idCardNum);
        return reply;
    }

    /** Share of equal bits in the two images' 8x8 difference hashes; 0 when one is no image. */
    private static double similarity(byte[] frame, byte[] portrait) throws IOException {
        BufferedImage a = ImageIO.read(new ByteArrayInputStream(frame));
        BufferedImage b = ImageIO.read(new ByteArrayInputStream(portrait));
        if (a == null || b == null) {
            return 0;
        }
        return 1 - Long.bitCount(differenceHash(a) ^ differenceHash(b)) / 64.0;
    }

    /** One bit for each pair of neighbouring cells in a 9x8 grid: is the left one brighter. */
    private static long differenceHash(BufferedImage image) {
        long hash = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                hash = hash << 1 | (brightness(image, x, y) > brightness(image, x + 1, y) ? 1 : 0);
            }
        }
        return hash;
    }

    private static double brightness(BufferedImage image, int cellX, int cellY) {
        int x0 = cellX * image.getWidth() / 9, x1 = Math.max(x0 + 1, (cellX + 1) * image.getWidth() / 9);
        int y0 = cellY * image.getHeight() / 8, y1 = Math.max(y0 + 1, (cellY + 1) * image.getHeight() / 8);
        double sum = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int rgb = image.getRGB(x, y);
                sum += ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3.0;
            }
        }
        return sum / ((x1 - x0) * (y1 - y0));
    }
}
