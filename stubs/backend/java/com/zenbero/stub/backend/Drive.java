// Stand-in for the app's backend server, cloud-drive area: capacity, file list and deletion, the
// upload handshake (temporary object-store credentials pointing back at this server, then the upload
// record), and pushing drive files to cloud phones.
package com.zenbero.stub.backend;

import com.google.gson.JsonObject;
import com.zenbero.stub.backend.BackendStub.Req;
import com.zenbero.stub.backend.State.Refusal;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.zenbero.stub.backend.State.d;
import static com.zenbero.stub.backend.State.i;
import static com.zenbero.stub.backend.State.o;
import static com.zenbero.stub.backend.State.s;
import static com.zenbero.stub.backend.State.time;

final class Drive {
    private static final Set<String> IMAGES = Set.of("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private final State st;
    private final String objectEndpoint;

    Drive(State st, String objectEndpoint) {
        this.st = st;
        this.objectEndpoint = objectEndpoint;
    }

    void routes(BackendStub b) {
        b.on("GET", "cloud/drive/get", true, r -> {
            double used = files(r).stream().mapToDouble(f -> d(f, "size")).sum() / 1024 / 1024;
            return o("currCapacity", Math.round(used * 100) / 100.0, "maxCapacity", d(drive(r), "driveCapacity"));
        });
        b.on("GET", "cloud/drive/file", true, r -> files(r).stream()
                .filter(f -> r.str("type").isEmpty() || s(f, "type").equals(r.str("type"))).map(this::view).collect(Collectors.toList()));
        b.on("DELETE|POST", "cloud/drive/file", true, this::delete);
        b.on("GET", "cloud/drive/whether", true, r -> byMd5(r, r.str("md5")) != null);
        b.on("POST", "cloud/drive/before/upload", true, this::beforeUpload);
        b.on("POST", "cloud/drive/upload", true, this::upload);
        b.on("POST", "cloud/drive/push/cloud/batch", true, this::push);
        b.on("POST", "cloud/drive/push/cloud/list/result", true, this::pushResult);
    }

    private List<JsonObject> files(Req r) {
        return st.all("files", f -> s(f, "userId").equals(r.uid()));
    }

    private JsonObject drive(Req r) {
        if (d(r.user, "driveCapacity") <= 0) throw new Refusal("用户没有网盘");
        return r.user;
    }

    private JsonObject byMd5(Req r, String md5) {
        return st.first("files", f -> s(f, "userId").equals(r.uid()) && s(f, "md5").equalsIgnoreCase(md5));
    }

    private JsonObject view(JsonObject f) {
        return o("id", s(f, "id"), "name", s(f, "name"), "size", s(f, "size"), "icon", f.get("icon"), "type", i(f, "type"), "md5", s(f, "md5"),
                "fileSuffix", s(f, "fileSuffix"), "packageName", s(f, "packageName"), "url", s(f, "url"), "createTime", s(f, "createTime"));
    }

    private Object delete(Req r) {
        List<String> ids = r.arrayBody().isEmpty() ? r.list("ids") : r.arrayBody();
        if (ids.isEmpty()) throw new Refusal("请选择删除文件");
        for (String id : ids) {
            JsonObject f = st.first("files", x -> s(x, "id").equals(id) && s(x, "userId").equals(r.uid()));
            if (f == null) throw new Refusal("文件不存在");
        }
        st.remove("files", f -> ids.contains(s(f, "id")) && s(f, "userId").equals(r.uid()));
        return true;
    }

    private Object beforeUpload(Req r) {
        String md5 = r.need("md5", "文件MD5不能为空");
        r.need("fileName", "文件名不能为空");
        if (byMd5(r, md5) != null) return o("code", 1, "tempCredential", null);
        drive(r);
        String token = State.hex(64);
        st.table("credentials").add(o("sessionToken", token, "userId", r.uid(), "expireTime", State.fmt(LocalDateTime.now().plusHours(1))));
        // The access key id and secret are fresh random hex that nothing here stores or checks
        // afterwards; only the session token is kept, in the credentials table, with an expiry one
        // hour from now.
        return o("code", 0, "tempCredential", o("accessKeyId", "STS." + State.hex(20), "bucketName", st.setting("bucket"),
                "endpoint", objectEndpoint, "region", st.setting("region"), "secretAccessKey", State.hex(40),
                "sessionToken", token));
    }

    private String objectKey(String name) {
        String withBucket = st.setting("bucket") + "/" + name;
        return st.objects.containsKey(withBucket) ? withBucket : st.objects.containsKey(name) ? name : null;
    }

    private Object upload(Req r) {
        String objectName = r.need("objectName", "文件未上传"), md5 = r.need("md5", "文件MD5不能为空");
        String key = objectKey(objectName);
        if (key == null) throw new Refusal("文件未上传");
        if (byMd5(r, md5) != null) throw new Refusal("文件已存在，不需要上传");
        // The stored size is the length of the bytes held in st.objects under the resolved key;
        // the request itself carries no size that is read.
        byte[] data = st.objects.get(key);
        double used = files(r).stream().mapToDouble(f -> d(f, "size")).sum();
        if (used + data.length > d(drive(r), "driveCapacity") * 1024 * 1024) throw new Refusal("网盘容量不足");
        String suffix = r.str("fileSuffix").toLowerCase(), name = r.need("fileName", "文件名不能为空");
        if (!suffix.isEmpty() && !name.toLowerCase().endsWith("." + suffix)) name = name + "." + suffix;
        int type = suffix.equals("apk") ? 2 : IMAGES.contains(suffix) ? 1 : 0;
        String url = st.root + key, iconKey = r.str("iconObjectName").isEmpty() ? null : objectKey(r.str("iconObjectName"));
        String id = st.newId();
        st.table("files").add(o("id", id, "userId", r.uid(), "name", name, "size", String.valueOf(data.length), "md5", md5, "type", type,
                "fileSuffix", suffix, "packageName", r.str("packageName"), "objectName", key, "url", url,
                "icon", iconKey != null ? st.root + iconKey : type == 1 ? url : null, "createTime", State.now()));
        return id;
    }

    private Object push(Req r) {
        List<String> fileIds = r.list("fileIdList"), deviceIds = r.list("deviceUserIds");
        if (fileIds.isEmpty()) throw new Refusal("请选择文件");
        if (deviceIds.isEmpty()) throw new Refusal("请先选择设备");
        for (String id : fileIds) {
            if (st.first("files", f -> s(f, "id").equals(id) && s(f, "userId").equals(r.uid())) == null) throw new Refusal("文件不存在");
        }
        for (String id : deviceIds) {
            JsonObject dev = st.device(id);
            if (!st.canUse(r.user, dev)) throw new Refusal("设备不存在");
            if (time(s(dev, "expireTime")).isBefore(LocalDateTime.now())) throw new Refusal("云机已过期，请续费后使用");
        }
        for (String dev : deviceIds) {
            for (String file : fileIds) {
                // Nothing is sent to any phone: each file and device pair only adds a pushes row,
                // whose createdAt pushResult later compares with the clock.
                st.table("pushes").add(o("id", st.newId(), "userId", r.uid(), "fileId", file, "deviceUserId", dev, "createTime", State.now(),
                        "createdAt", System.currentTimeMillis()));
            }
        }
        return true;
    }

    /** Per phone: "0" once every requested file has reached it (a push takes about a second), else "1"; "2" if never pushed. */
    private Object pushResult(Req r) {
        List<String> fileIds = r.list("fileIdList");
        List<JsonObject> out = new ArrayList<>();
        for (String dev : r.list("deviceUserIds")) {
            List<JsonObject> pushes = st.all("pushes", p -> s(p, "deviceUserId").equals(dev) && s(p, "userId").equals(r.uid())
                    && (fileIds.isEmpty() || fileIds.contains(s(p, "fileId"))));
            boolean done = !pushes.isEmpty() && pushes.stream().allMatch(p -> System.currentTimeMillis() - (long) d(p, "createdAt") >= 1000);
            out.add(o("id", dev, "result", pushes.isEmpty() ? "2" : done ? "0" : "1"));
        }
        return out;
    }
}
