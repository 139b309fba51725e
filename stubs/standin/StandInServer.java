package standin;

import antara.belrifen.com.base.domain.AppProfileColletionView;
import antara.belrifen.com.base.domain.AppProfileEntranceView;
import antara.belrifen.com.base.domain.EmpresaResultDTO;
import antara.belrifen.com.base.domain.LoginResult;
import antara.belrifen.com.base.domain.PrinterView;
import antara.belrifen.com.base.domain.UsuarioRequestDTO;
import antara.belrifen.com.base.request.retrofit.RequestResult;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import domain.BinLocationRequestDTO;
import domain.ChemicalBatchView;
import domain.ChemicalStockAuditBeanDTO;
import domain.ChemicalStockAuditDTO;
import domain.ChemicalStockAuditListDTO;
import domain.ChemicalStockTakingLogItemDTO;
import domain.ChemicalStockTakingLogListDTO;
import domain.DefaultRequestFilter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (it can't be had here): answers the calls the app makes under
 * /server/application/, computed from the request and the data in stubs/data.json. Sign-in is a
 * plain check of user and password against that data. Saved counts and profile entrances live in
 * memory for the server's life. Start: mvn -q test-compile exec:java [-Dexec.args=PORT]
 */
public class StandInServer {

    static class Data {
        Map<String, Usuario> usuarios;
        List<EmpresaResultDTO> empresas;
        List<Auditoria> auditorias;
        Map<String, ChemicalBatchView> lotes;
        Map<String, String> bins;
        List<PrinterView> printers;
    }

    static class Usuario {
        String password;
        List<Integer> empresas;
    }

    static class Auditoria {
        Integer cdEmpresa;
        Integer nrStockAudit;
        String txDescricao;
    }

    private static final String BASE = "/server/application/";

    private final Gson gson = new Gson();
    private final Data data;
    private final Map<Integer, List<ChemicalStockTakingLogItemDTO>> logs = new HashMap<>();
    private final List<AppProfileEntranceView> profileEntrances = new ArrayList<>();
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://localhost:" + standIn.getPort() + BASE);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<AppProfileEntranceView> getProfileEntrances() {
        return new ArrayList<>(profileEntrances);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8);
        Object answer;
        switch (exchange.getRequestMethod() + " " + path) {
            case "POST loginController/checkLogin":
                answer = checkLogin(gson.fromJson(body, UsuarioRequestDTO.class));
                break;
            case "POST chemicalStockTaking/getStockAudits":
                answer = getStockAudits(gson.fromJson(body, DefaultRequestFilter.class));
                break;
            case "POST chemicalStockTaking/selectBatch":
                answer = selectBatch(gson.fromJson(body, ChemicalStockAuditBeanDTO.class));
                break;
            case "POST chemicalStockTaking/binLocationInput":
                answer = binLocationInput(gson.fromJson(body, BinLocationRequestDTO.class));
                break;
            case "POST chemicalStockTaking/saveForLog":
                answer = saveForLog(gson.fromJson(body, ChemicalStockAuditBeanDTO.class));
                break;
            case "POST chemicalStockTaking/listLog":
                answer = listLog(gson.fromJson(body, ChemicalStockAuditBeanDTO.class));
                break;
            case "GET printers":
                answer = data.printers;
                break;
            case "POST appProfile/register":
                answer = register(gson.fromJson(body, AppProfileColletionView.class));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private RequestResult<LoginResult> checkLogin(UsuarioRequestDTO request) {
        String user = request.getUser() == null ? "" : request.getUser().trim();
        if (user.isEmpty()) {
            return RequestResult.errorResult("Enter the user name");
        }
        Usuario usuario = data.usuarios.get(user);
        if (usuario == null) {
            return RequestResult.errorResult("Unknown user: " + user);
        }
        LoginResult result = new LoginResult();
        result.setCheckLogin(usuario.password.equals(request.getPassword()));
        if (result.getCheckLogin()) {
            result.setNmUsuario(user);
            List<EmpresaResultDTO> empresas = new ArrayList<>();
            for (EmpresaResultDTO empresa : data.empresas) {
                if (usuario.empresas.contains(empresa.getCdEmpresa())) {
                    empresas.add(empresa);
                }
            }
            result.setEmpresas(empresas);
        }
        return RequestResult.success(result);
    }

    private RequestResult<ChemicalStockAuditListDTO> getStockAudits(DefaultRequestFilter filter) {
        ChemicalStockAuditListDTO list = new ChemicalStockAuditListDTO();
        for (Auditoria auditoria : data.auditorias) {
            if (auditoria.cdEmpresa.equals(filter.getCdEmpresa())) {
                ChemicalStockAuditDTO audit = new ChemicalStockAuditDTO();
                audit.setNrStockAudit(auditoria.nrStockAudit);
                audit.setTxDescricao(auditoria.txDescricao);
                list.add(audit);
            }
        }
        return RequestResult.success(list);
    }

    private RequestResult<ChemicalBatchView> selectBatch(ChemicalStockAuditBeanDTO bean) {
        ChemicalBatchView batch = data.lotes.get(bean.getBarcodeChemicalBatch());
        if (batch == null) {
            return RequestResult.errorResult("Batch not found: " + bean.getBarcodeChemicalBatch());
        }
        if (batch.getCurrentBinLocationId() != null) {
            batch.setCurrentBinLocationName(data.bins.get(String.valueOf(batch.getCurrentBinLocationId())));
        }
        return RequestResult.success(batch);
    }

    private RequestResult<BinLocationRequestDTO> binLocationInput(BinLocationRequestDTO request) {
        String identifier = request.getIdentifier() == null ? "" : request.getIdentifier().trim();
        String id = identifier.toUpperCase().startsWith("BI") ? identifier.substring(2) : identifier;
        if (!data.bins.containsKey(id)) {
            return RequestResult.errorResult("Bin not found: " + identifier);
        }
        BinLocationRequestDTO bin = new BinLocationRequestDTO();
        bin.setIdentifier(id);
        return RequestResult.success(bin);
    }

    private RequestResult<ChemicalStockAuditBeanDTO> saveForLog(ChemicalStockAuditBeanDTO bean) {
        ChemicalBatchView batch = data.lotes.get(bean.getBarcodeChemicalBatch());
        String bin = data.bins.get(String.valueOf(bean.getIdBinLocation()));
        if (batch == null || bin == null) {
            return RequestResult.errorResult("Batch or bin not found");
        }
        ChemicalStockTakingLogItemDTO item = new ChemicalStockTakingLogItemDTO();
        item.setIdBatch(String.valueOf(batch.getIdChemicalBatch()));
        item.setNrBatch(String.valueOf(batch.getNrChemicalBatch()));
        item.setAnoBatch(batch.getNrAno());
        item.setAuditBin(bin);
        item.setDateToString(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        logs.computeIfAbsent(bean.getNrStockAudit(), nr -> new ArrayList<>()).add(item);
        System.out.println("Count saved: audit " + bean.getNrStockAudit() + ", " + gson.toJson(bean));
        return RequestResult.success(bean);
    }

    private RequestResult<ChemicalStockTakingLogListDTO> listLog(ChemicalStockAuditBeanDTO bean) {
        ChemicalStockTakingLogListDTO list = new ChemicalStockTakingLogListDTO();
        list.setItens(new ArrayList<>(logs.getOrDefault(bean.getNrStockAudit(), new ArrayList<>())));
        return RequestResult.success(list);
    }

    private RequestResult<Boolean> register(AppProfileColletionView colletion) {
        for (AppProfileEntranceView entrance : colletion.getEntrances()) {
            profileEntrances.add(entrance);
            System.out.println("Profile entrance: " + gson.toJson(entrance));
        }
        return RequestResult.success(true);
    }
}
