package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend replacement (see {@link BackendServer}): the IM server that the app's long link (the Mars
 * stand-in, com.tencent.mars.stn.LongLink) dials. It listens on 127.0.0.1 and speaks the app's packets: frame =
 * short type, int request id, int body length, body; a request body is "WAG 1.0\ncontent-length:N\n\n" + JSON, an
 * answer or push body "WAG 1.0\ncode:C\ncontent-length:N\n\n" + JSON (C 200, else an error {code, msg}). An answer
 * carries the request's id, a push id 0. Packets: 3 login {loginKey} with a key the HTTP side issued, answered by
 * 4 (200 {nick, mobile, timestamp, avatar}, 500 {timestamp, code, msg}); 9 a message, answered by 10 with the
 * message as kept (messageId, timestamp, receiveDisplayName: the sender's nickname), pushed as 11 to the recipient's links and as 10 to the sender's other
 * links; 15 mark read {conversationId} and 21 read receipt {conversationId, messageIds, receiveMemberId}, which
 * reach the messages' sender as 22. Messages are kept in the Store collection "messages", which /app/message/list
 * pages through (op history). Friend requests, their answers and deletions made over HTTP reach the other member as
 * packet 20 {opType, memberId, info, timestamp}. Started, it publishes its address as the system property
 * steel.im.address, which the server-list route of data.json answers.
 */
public final class ImServer {
    static final String ADDRESS_PROPERTY = "steel.im.address";
    static final String MESSAGES = "messages";

    private static final short LOGIN = 3;
    private static final short LOGIN_ANSWER = 4;
    private static final short SEND = 9;
    private static final short SEND_ANSWER = 10;
    private static final short PUSH = 11;
    private static final short MARK_READ = 15;
    private static final short FRIENDSHIP = 20;
    private static final short READ_RECEIPT = 21;
    private static final short READ_PUSH = 22;

    private static final Gson GSON = new Gson();

    private final ServerSocket server;
    private final Store store;
    private final Map<String, Set<Link>> online = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong(1000);

    private ImServer(ServerSocket server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts on 127.0.0.1 at the port given (0: any free one), beside the backend whose store it shares. */
    public static ImServer start(Store store, int port) throws IOException {
        ImServer im = new ImServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")), store);
        store.addListener(im::answered);
        Thread accept = new Thread(im::accept, "im-server");
        accept.setDaemon(true);
        accept.start();
        System.setProperty(ADDRESS_PROPERTY, im.address());
        return im;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** "host:port", as the server list gives it. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    /** Whether the member has a logged-in link. */
    public boolean isOnline(String memberId) {
        Set<Link> links = online.get(memberId);
        return links != null && !links.isEmpty();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Set<Link> links : online.values()) {
            for (Link link : links) {
                link.close();
            }
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Link link = new Link(socket);
                Thread t = new Thread(() -> serve(link), "im-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Link link) {
        try {
            DataInputStream in = new DataInputStream(link.socket.getInputStream());
            while (true) {
                short type = in.readShort();
                int id = in.readInt();
                int length = in.readInt();
                byte[] body = new byte[Math.max(length, 0)];
                in.readFully(body);
                JsonObject req = request(body);
                if (link.memberId == null) {
                    if (type != LOGIN) {
                        link.send(type, id, 401, error(401, "未登录"));
                    } else if (!login(link, id, req)) {
                        return;
                    }
                    continue;
                }
                switch (type) {
                    case SEND:
                        send(link, id, req);
                        break;
                    case MARK_READ:
                        markRead(link, id, req);
                        break;
                    case READ_RECEIPT:
                        readReceipt(link, id, req);
                        break;
                    default:
                        link.send(type, id, 400, error(400, "unknown packet " + type));
                }
            }
        } catch (IOException | RuntimeException e) {
            // the link dropped or sent what is not a packet
        } finally {
            if (link.memberId != null) {
                Set<Link> links = online.get(link.memberId);
                if (links != null) {
                    links.remove(link);
                }
            }
            link.close();
        }
    }

    /** Packet 3: the member of the login key, or a refusal (and the link is closed). */
    private boolean login(Link link, int id, JsonObject req) throws IOException {
        JsonObject member = store.memberOf(Store.str(req, "loginKey"));
        long now = System.currentTimeMillis();
        if (member == null) {
            JsonObject refusal = new JsonObject();
            refusal.addProperty("timestamp", now);
            refusal.addProperty("code", 401);
            refusal.addProperty("msg", "登录已失效，请重新登录");
            link.send(LOGIN_ANSWER, id, 500, refusal);
            return false;
        }
        link.memberId = Store.str(member, "memberId");
        link.nickName = Store.str(member, "nickName");
        online.computeIfAbsent(link.memberId, k -> new CopyOnWriteArraySet<>()).add(link);
        JsonObject answer = new JsonObject();
        answer.addProperty("nick", Store.str(member, "nickName"));
        answer.addProperty("mobile", Store.str(member, "phone"));
        answer.addProperty("timestamp", now);
        answer.addProperty("avatar", Store.str(member, "avatarUrl"));
        link.send(LOGIN_ANSWER, id, 200, answer);
        return true;
    }

    /** Packet 9: keeps the message with its id and time, answers the sender and relays it. */
    private void send(Link link, int id, JsonObject msg) throws IOException {
        String to = Store.str(msg, "toId");
        if (to == null || to.isEmpty()) {
            link.send(SEND_ANSWER, id, 400, error(400, "缺少接收人"));
            return;
        }
        String me = link.memberId;
        msg.addProperty("fromId", me);
        msg.addProperty("receiveDisplayName", link.nickName); // the sender's name, as the receiver's app shows it
        if (Store.str(msg, "conversationId") == null || Store.str(msg, "conversationId").isEmpty()) {
            msg.addProperty("conversationId", me.compareTo(to) > 0 ? to + ":" + me : me + ":" + to);
        }
        msg.addProperty("messageId", messageIds.incrementAndGet());
        msg.addProperty("timestamp", System.currentTimeMillis());
        msg.addProperty("read", 0);
        List<JsonObject> kept = store.collection(MESSAGES);
        kept.add(msg);
        link.send(SEND_ANSWER, id, 200, msg);
        push(to, null, PUSH, msg);
        push(me, link, SEND_ANSWER, msg);
    }

    /** Packet 15: every message to this member in the conversation is read; their senders hear of it. */
    private void markRead(Link link, int id, JsonObject req) throws IOException {
        String conversationId = Store.str(req, "conversationId");
        Map<String, JsonArray> bySender = new ConcurrentHashMap<>();
        List<JsonObject> kept = store.collection(MESSAGES);
        synchronized (kept) {
            for (JsonObject m : kept) {
                if (conversationId != null && conversationId.equals(Store.str(m, "conversationId"))
                        && link.memberId.equals(Store.str(m, "toId")) && !"1".equals(Store.str(m, "read"))) {
                    m.addProperty("read", 1);
                    bySender.computeIfAbsent(Store.str(m, "fromId"), k -> new JsonArray()).add(m.get("messageId"));
                }
            }
        }
        link.send(MARK_READ, id, 200, new JsonObject());
        for (Map.Entry<String, JsonArray> e : bySender.entrySet()) {
            JsonObject receipt = new JsonObject();
            receipt.addProperty("conversationId", conversationId);
            receipt.add("messageIds", e.getValue());
            receipt.addProperty("receiveMemberId", e.getKey());
            push(e.getKey(), null, READ_PUSH, receipt);
        }
    }

    /** Packet 21: the messages named are read; the member the receipt is for hears of it. */
    private void readReceipt(Link link, int id, JsonObject req) throws IOException {
        String conversationId = Store.str(req, "conversationId");
        String sender = Store.str(req, "receiveMemberId");
        List<String> ids = new ArrayList<>();
        if (req.has("messageIds") && req.get("messageIds").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("messageIds")) {
                ids.add(e.getAsString());
            }
        }
        List<JsonObject> kept = store.collection(MESSAGES);
        synchronized (kept) {
            for (JsonObject m : kept) {
                if (ids.contains(Store.str(m, "messageId")) && link.memberId.equals(Store.str(m, "toId"))) {
                    m.addProperty("read", 1);
                    if (sender == null) {
                        sender = Store.str(m, "fromId");
                    }
                }
            }
        }
        link.send(READ_RECEIPT, id, 200, req);
        if (sender != null) {
            push(sender, null, READ_PUSH, req);
        }
    }

    /** Sends a push to every logged-in link of the member but one. */
    private void push(String memberId, Link except, short type, JsonObject body) {
        Set<Link> links = online.get(memberId);
        if (links == null) {
            return;
        }
        for (Link link : links) {
            if (link != except) {
                try {
                    link.send(type, 0, 200, body);
                } catch (IOException e) {
                    link.close();
                }
            }
        }
    }

    /** From the HTTP side: friend requests, their answers and deletions reach the other member as packet 20. */
    private void answered(String path, Map<String, String> params, String me) {
        String other = params.get("memberId");
        if (me == null || other == null || other.equals(me)) {
            return;
        }
        int opType;
        String info = "";
        if (path.endsWith("/app/friendApply/add")) {
            opType = 1;
            info = params.getOrDefault("applyText", "");
        } else if (path.endsWith("/app/friendApply/handle")) {
            opType = Boolean.parseBoolean(params.get("agree")) ? 2 : 3;
        } else if (path.endsWith("/app/friend/del")) {
            opType = 4;
        } else {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("opType", opType);
        notice.addProperty("memberId", me);
        notice.addProperty("info", info);
        notice.addProperty("timestamp", System.currentTimeMillis());
        push(other, null, FRIENDSHIP, notice);
    }

    /**
     * /app/message/list (op history): the member's messages of one conversation, oldest first; the newest page for
     * lastMsgId 0, else the page before that message; count per page (default 20).
     */
    static JsonArray history(List<JsonObject> kept, String me, Map<String, String> params) {
        String conversationId = params.get("conversationId");
        long before = parse(params.get("lastMsgId"), 0);
        int count = (int) parse(params.get("count"), 20);
        List<JsonObject> hits = new ArrayList<>();
        synchronized (kept) {
            for (JsonObject m : kept) {
                boolean mine = me != null && (me.equals(Store.str(m, "fromId")) || me.equals(Store.str(m, "toId")));
                if (mine && conversationId != null && conversationId.equals(Store.str(m, "conversationId"))
                        && (before <= 0 || m.get("messageId").getAsLong() < before)) {
                    hits.add(m);
                }
            }
        }
        hits.sort(Comparator.comparingLong(m -> m.get("messageId").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject m : hits.subList(Math.max(0, hits.size() - Math.max(count, 0)), hits.size())) {
            page.add(m.deepCopy());
        }
        return page;
    }

    private static long parse(String s, long dflt) {
        try {
            return s == null ? dflt : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The JSON after the request's header lines (an empty object when there is none). */
    private static JsonObject request(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        int start = text.indexOf("\n\n");
        JsonElement json = start < 0 ? null : JsonParser.parseString(text.substring(start + 2));
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** One long link: its socket and, once logged in, its member. */
    private static final class Link {
        final Socket socket;
        final DataOutputStream out;
        volatile String memberId;
        volatile String nickName;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void send(short type, int id, int code, JsonObject body) throws IOException {
            byte[] json = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            text.write(("WAG 1.0\ncode:" + code + "\ncontent-length:" + json.length + "\n\n").getBytes(StandardCharsets.UTF_8));
            text.write(json);
            byte[] bytes = text.toByteArray();
            synchronized (out) {
                out.writeShort(type);
                out.writeInt(id);
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Runs the backend replacement with its IM server: {@code [http port] [im port] [data.json]}; prints both. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = BackendServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8900,
                args.length > 2 ? new java.io.File(args[2]) : null);
        ImServer im = start(backend.store(), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend replacement at " + backend.baseUrl() + ", IM server at " + im.address());
    }
}
