// Stand-in for the object store (Alibaba OSS) that the cloud drive's temporary credentials point at: simple
// and multipart (resumable) uploads, reads, deletes. Served on its own port by a small raw-socket HTTP/1.1
// listener, because the OSS SDK reads response headers by their exact case ("Content-Type", "ETag") and the
// JDK HttpServer rewrites header names ("Content-type"); the main server also answers reads of stored objects.
package com.zenbero.stub.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ObjectStore {
    record Reply(int status, String type, String etag, byte[] body) {
    }

    private final State state;
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "object-store");
        t.setDaemon(true);
        return t;
    });

    ObjectStore(State state) throws IOException {
        this.state = state;
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    /** What the upload credentials name as endpoint, "http://127.0.0.1:PORT". */
    String endpoint() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** One request ("bucket/key" path, raw query, the credentials' security token if sent). */
    Reply handle(String method, String key, String rawQuery, String token, byte[] body) throws IOException {
        key = BackendStub.decode(key);
        Map<String, List<String>> q = new HashMap<>();
        BackendStub.Req.parseQuery(rawQuery, q);
        synchronized (state) {
            // Only the security token is checked, and only when one is sent, against stored
            // credentials. Unlike OSS, no request signature is verified, so a write without a
            // token header passes.
            if (!method.equals("GET") && !method.equals("HEAD") && (key.isEmpty() || (token != null && state.first("credentials", c -> State.s(c, "sessionToken").equals(token)) == null))) {
                return xml(403, "<Error><Code>AccessDenied</Code></Error>");
            }
            String xml = null;
            if (method.equals("POST") && q.containsKey("uploads")) {
                String uploadId = State.hex(32);
                state.multipart.put(uploadId, new TreeMap<>());
                // The Bucket element is left empty here, where OSS names the bucket.
                xml = "<InitiateMultipartUploadResult><Bucket></Bucket><Key>" + key + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>";
            } else if (method.equals("PUT") && q.containsKey("uploadId")) {
                Map<Integer, byte[]> parts = state.multipart.get(q.get("uploadId").get(0));
                if (parts == null) return xml(404, "<Error><Code>NoSuchUpload</Code></Error>");
                parts.put(Integer.parseInt(q.get("partNumber").get(0)), body);
            } else if (method.equals("POST") && q.containsKey("uploadId")) {
                // Completing ignores the part list that OSS takes in the request body and joins
                // every uploaded part in part-number order. An unknown upload ID stores an empty
                // object here, where OSS answers NoSuchUpload.
                Map<Integer, byte[]> parts = state.multipart.remove(q.get("uploadId").get(0));
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                if (parts != null) for (byte[] p : parts.values()) all.write(p);
                state.objects.put(key, all.toByteArray());
                System.out.println("[backend] object stored " + key + " (" + all.size() + " bytes, multipart)");
                xml = "<CompleteMultipartUploadResult><Key>" + key + "</Key><ETag>\"" + BackendStub.md5(all.toByteArray()) + "\"</ETag></CompleteMultipartUploadResult>";
            } else if (method.equals("PUT") || method.equals("POST")) {
                state.objects.put(key, body);
                System.out.println("[backend] object stored " + key + " (" + body.length + " bytes)");
            } else if (method.equals("DELETE")) {
                // A delete is answered with 200 and an ETag here, where OSS answers 204 No
                // Content.
                state.objects.remove(key);
            } else {
                byte[] data = state.objects.get(key);
                if (data == null) return xml(404, "<Error><Code>NoSuchKey</Code></Error>");
                return new Reply(200, "application/octet-stream", null, method.equals("HEAD") ? new byte[0] : data);
            }
            String etag = "\"" + BackendStub.md5(body) + "\"";
            return xml == null ? new Reply(200, null, etag, new byte[0]) : new Reply(200, "application/xml", etag, xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Reply xml(int status, String text) {
        return new Reply(status, "application/xml", null, text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- the raw HTTP/1.1 listener: keep-alive, Content-Length or chunked bodies, "Expect: 100-continue" ----

    private void serve(Socket s) {
        try (s; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            for (String line = line(in); line != null && !line.isEmpty(); line = line(in)) {
                String[] start = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                    int colon = h.indexOf(':');
                    headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = "chunked".equalsIgnoreCase(headers.get("transfer-encoding")) ? chunked(in)
                        : in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                String target = start[1], path = target.split("\\?", 2)[0];
                Reply reply;
                try {
                    reply = handle(start[0], path.substring(1), target.contains("?") ? target.substring(target.indexOf('?') + 1) : null,
                            headers.get("x-oss-security-token"), body);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = new Reply(500, "text/plain", null, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                System.out.println("[backend] object store " + start[0] + " " + target + " -> " + reply.status());
                StringBuilder head = new StringBuilder("HTTP/1.1 " + reply.status() + (reply.status() == 200 ? " OK" : " Error") + "\r\n");
                if (reply.type() != null) head.append("Content-Type: ").append(reply.type()).append("\r\n");
                if (reply.etag() != null) head.append("ETag: ").append(reply.etag()).append("\r\n");
                head.append("x-oss-request-id: ").append(State.hex(24)).append("\r\n");
                // A HEAD reply carries Content-Length 0 here, where OSS reports the object's size.
                head.append("Content-Length: ").append(start[0].equals("HEAD") ? 0 : reply.body().length).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
                if (!start[0].equals("HEAD")) out.write(reply.body());
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (IOException ignored) {
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] chunked(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int n = Integer.parseInt(line(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
            all.write(in.readNBytes(n));
            line(in);
        }
        for (String trailer = line(in); trailer != null && !trailer.isEmpty(); trailer = line(in)) {
        }
        return all.toByteArray();
    }
}
