<%-- Logout: ends the session and returns to the home page (which asks for the login again) --%>
<% session.invalidate(); response.sendRedirect(request.getContextPath() + "/app/sec/inicio.jsp"); %>
