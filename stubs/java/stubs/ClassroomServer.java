package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;
import mkcl.os.ema.bsdmclicker.rest.models.request.ClassRoomPinModel;
import mkcl.os.ema.bsdmclicker.rest.models.request.LearnePinValidationInputModel;
import mkcl.os.ema.bsdmclicker.rest.models.request.SubmitAnswerInputModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.ClassRoomPinResponseModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.LearnerPinValidationResponseModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.NormalResponse;
import mkcl.os.ema.bsdmclicker.rest.models.response.OptionModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.QuestionModel;

/**
 * Stand-in for the classroom's server, which can't be had here. It answers the app's three
 * clickerexam calls from a data file of classrooms, read afresh on each request, keeps the
 * submitted answers in memory and serves the question media from a folder under MEDIA_PATH_LINK.
 * Start it with: mvn -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.ClassroomServer
 */
public class ClassroomServer {

    public static final String MEDIA_PATH_LINK = "/media";
    public static final String CLASSROOM_CLOSED = "Your Classroom is Closed..!";

    private final HttpServer server;
    private final Path dataFile;
    private final Path mediaFolder;
    private final Gson gson = new Gson();
    private final Set<String> answered = new HashSet<>();

    /** The data file's shape: each classroom with its pin, learners and published question. */
    static class Classrooms {
        ArrayList<Classroom> classrooms;
    }

    static class Classroom {
        String pin;
        boolean open;
        ArrayList<String> learners;
        QuestionModel question;
    }

    public ClassroomServer(Path dataFile, Path mediaFolder) throws IOException {
        this.dataFile = dataFile;
        this.mediaFolder = mediaFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(ProjectURLConfig.PORT)), 0);
        server.createContext("/o/clickerexam/classroompinvalidation", exchange ->
                answer(exchange, ClassRoomPinModel.class, this::validateClassroomPin));
        server.createContext("/o/clickerexam/learnerpinvalidation", exchange ->
                answer(exchange, LearnePinValidationInputModel.class, this::validateLearnerPin));
        server.createContext("/o/clickerexam/submitnativeclickeranswer", exchange ->
                answer(exchange, SubmitAnswerInputModel.class, this::submitAnswer));
        server.createContext(MEDIA_PATH_LINK + "/", this::serveMedia);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private ClassRoomPinResponseModel validateClassroomPin(ClassRoomPinModel request) {
        Classroom classroom = findClassroom(request.getClassroompin());
        return new ClassRoomPinResponseModel(classroom != null && classroom.open);
    }

    private LearnerPinValidationResponseModel validateLearnerPin(LearnePinValidationInputModel request) {
        Classroom classroom = findClassroom(request.getClassroompin());
        String refusal = refusal(classroom, request.getLearnerpin());
        if (refusal != null) {
            return new LearnerPinValidationResponseModel(false, refusal, null, null);
        }
        return new LearnerPinValidationResponseModel(true, null, classroom.question, MEDIA_PATH_LINK);
    }

    private NormalResponse submitAnswer(SubmitAnswerInputModel request) {
        Classroom classroom = findClassroom(request.getClassroompin());
        String refusal = refusal(classroom, request.getLearnerPin());
        if (refusal != null) {
            return new NormalResponse(false, null, refusal);
        }
        QuestionModel question = classroom.question;
        if (question == null || !question.getQuestionDetails().getQuestionId().equals(request.getQuestionId())) {
            return new NormalResponse(false, null, "This question is not published in your classroom.");
        }
        boolean knownOption = false;
        for (OptionModel option : question.getQuestionDetails().getOptionsList()) {
            knownOption |= option.getOptionId().equals(request.getOptionId());
        }
        if (!knownOption) {
            return new NormalResponse(false, null, "This option is not one of the question's.");
        }
        if (!answered.add(classroom.pin + "/" + request.getLearnerPin() + "/" + request.getQuestionId())) {
            return new NormalResponse(false, null, "You have already answered this question.");
        }
        return new NormalResponse(true, null, "Your answer has been submitted.");
    }

    /** Why a learner of this classroom is refused, or null when the learner may go on. */
    private String refusal(Classroom classroom, String learnerPin) {
        if (classroom == null) {
            return "Invalid Classroom Pin!";
        }
        if (!classroom.open) {
            return CLASSROOM_CLOSED;
        }
        if (!classroom.learners.contains(learnerPin)) {
            return "Invalid Learner Code!";
        }
        return null;
    }

    private Classroom findClassroom(String pin) {
        try {
            Classrooms data = gson.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), Classrooms.class);
            for (Classroom classroom : data.classrooms) {
                if (classroom.pin.equals(pin)) {
                    return classroom;
                }
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + dataFile, e);
        }
    }

    /** Reads the JSON body as the app's request model and writes the reply as JSON; an unreadable body gets a 400. */
    private <T> void answer(HttpExchange exchange, Class<T> requestType, Function<T, Object> handler) throws IOException {
        T request;
        try {
            request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), requestType);
        } catch (JsonParseException e) {
            request = null;
        }
        if (request == null) {
            send(exchange, 400, "text/plain", "Invalid request body.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", gson.toJson(handler.apply(request)).getBytes(StandardCharsets.UTF_8));
    }

    private void serveMedia(HttpExchange exchange) throws IOException {
        Path file = mediaFolder.resolve(exchange.getRequestURI().getPath().substring(MEDIA_PATH_LINK.length() + 1));
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ClassroomServer server = new ClassroomServer(Paths.get("stubs/classrooms.json"), Paths.get("stubs/media"));
        server.start();
        System.out.println("Classroom server stand-in on http://127.0.0.1:" + ProjectURLConfig.PORT + "/o/");
    }
}
