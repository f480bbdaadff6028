// Stand-in for the account server's client library. It sends nothing: it checks each call
// against its own accounts file (assets accounts/accounts.txt: login, password, devices allowed)
// and keeps the devices of each account while the app runs. No account has a product unless a
// test's own call grants it.
package com.torvibex.component.service;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.torvibex.component.service.api.ResponseCode;
import com.torvibex.component.service.model.LoginResult;
import com.torvibex.component.service.model.Platform;
import com.torvibex.component.service.model.Product;
import com.torvibex.component.service.model.ServiceError;
import com.torvibex.component.service.model.UserAccount;
import com.torvibex.dictionary.LaunchApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The client of the account server
 */
public class ServiceClient {
    /** the devices logged in to each account */
    private static final Map<String, Set<String>> devices = new HashMap<>();
    /** the products granted to each account */
    private static final Map<String, List<Product>> products = new HashMap<>();

    private final ServiceEnvironment environment;

    public ServiceClient(ServiceEnvironment environment) {
        this.environment = environment;
    }

    /** Grants the account a product (a test's own call). */
    public static synchronized void grant(String login, Product product) {
        products.computeIfAbsent(login, k -> new ArrayList<>()).add(product);
    }

    /** The products valid on one of the platforms. */
    public static List<Product> filterProducts(List<Product> list, Platform... platforms) {
        List<Product> found = new ArrayList<>();
        for (Product product : list) {
            if (Arrays.asList(platforms).contains(product.platform)) {
                found.add(product);
            }
        }
        return found;
    }

    /** Logs the device in to the account; the answer holds the user and the account's products. */
    public LoginResult login(String login, String password) {
        synchronized (ServiceClient.class) {
            ResponseCode code = check(login, password);
            if (code != ResponseCode.OK) {
                ServiceError error = code == ResponseCode.NETWORK_UNAVAILABLE ? new ServiceError("no network connection") : null;
                return new LoginResult(code, null, null, error);
            }
            Set<String> used = devices.computeIfAbsent(login, k -> new HashSet<>());
            if (!used.contains(environment.getDeviceId()) && used.size() >= Integer.parseInt(readAccount(login)[2])) {
                return new LoginResult(ResponseCode.HTTP_CODE_403_FORBIDDEN_DEVICE_LIMIT, null, null, null);
            }
            used.add(environment.getDeviceId());
            List<Product> granted = products.getOrDefault(login, new ArrayList<>());
            return new LoginResult(code, new UserAccount(login, password), new ArrayList<>(granted), null);
        }
    }

    /** Logs the device out of the user's account, which frees the device. */
    public ResponseCode logout(UserAccount user) {
        synchronized (ServiceClient.class) {
            ResponseCode code = check(user.getLogin(), user.getSecret());
            if (code == ResponseCode.OK) {
                devices.getOrDefault(user.getLogin(), new HashSet<>()).remove(environment.getDeviceId());
            }
            return code;
        }
    }

    private static ResponseCode check(String login, String password) {
        if (login == null || login.isEmpty() || password == null || password.isEmpty()) {
            return ResponseCode.PRE_SEND_INVALID_USER_DATA;
        }
        if (!AppUtils.isOnline()) {
            return ResponseCode.NETWORK_UNAVAILABLE;
        }
        String[] account = readAccount(login);
        if (account == null) {
            return ResponseCode.HTTP_CODE_401_UNAUTHORIZED_LOGIN;
        }
        return account[1].equals(password) ? ResponseCode.OK : ResponseCode.HTTP_CODE_401_UNAUTHORIZED_PASSWORD;
    }

    /** The line of the accounts file for the login, split into its fields; null when none. */
    private static String[] readAccount(String login) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                LaunchApplication.getContext().getAssets().open("accounts/accounts.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] fields = line.trim().split("\\s+");
                if (!line.startsWith("#") && fields.length == 3 && fields[0].equals(login)) {
                    return fields;
                }
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
